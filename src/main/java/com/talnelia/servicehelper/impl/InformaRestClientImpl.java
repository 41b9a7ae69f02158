/*
 * Sends HTTP GET and POST calls to remote JSON or XML APIs through an HttpClient obtained from the
 * referenced InformaHttpClient, and turns each reply into the caller's requested type. Every call
 * follows the same path: build the request, add headers, execute it, read the body as a UTF-8
 * string, close the response, then pass any non-200 status to handleError, which always throws.
 * GETs and payment POSTs build their URI with createUri, while postData uses the given URL as is.
 * Successful bodies go to Jackson in getResponseObject, or to EcommerceUtil.parseXML for the two
 * payment methods. Apart from the client reference, the only mutable state is the OSGi
 * configuration map stored at activation, which getProperty reads.
 */
package com.talnelia.servicehelper.impl;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.talnelia.exception.InformaApiError;
import com.talnelia.exception.InformaApiException;
import com.talnelia.servicehelper.InformaHttpClient;
import com.talnelia.servicehelper.InformaHttpType;
import com.talnelia.servicehelper.InformaRestClient;
import com.talnelia.util.EcommerceUtil;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.felix.scr.annotations.Activate;
import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Modified;
import org.apache.felix.scr.annotations.Property;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.apache.sling.commons.osgi.PropertiesUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Service that enables communication with enterprise apis
 */
@Component(metatype = true, label = "Informa-GE Rest Client", description = "Service that enables communication with enterprise apis")
@Service
public class InformaRestClientImpl implements InformaRestClient {

	private static final Logger log = LoggerFactory.getLogger(InformaRestClientImpl.class);
	
	private static final String DEFAULT_CLIENT_ID = "YOUR_CLIENT_ID";
	private static final String DEFAULT_CLIENT_SECRET = "YOUR_CLIENT_SECRET";

	/**
	 * Declares the configurable client_id property; the constant is the key that must be passed to
	 * getProperty to read the configured value.
	 */
	@Property(label = "client_id Key", description = "Client_id for mule services", value = InformaRestClientImpl.DEFAULT_CLIENT_ID)
	private static final String REGISTER_CLIENT_ID = "client_id";

	@Property(label = "client_secret", description = "Client_secret for mule services", value = InformaRestClientImpl.DEFAULT_CLIENT_SECRET)
	private static final String REGISTER_CLIENT_SECRET = "client_secret";

	/**
	 * Configuration map set by activate, both on activation and on every modification.
	 */
	private Map<String, Object> properties = null;

	@Reference
	private InformaHttpClient informaHttpClient;

	@Override
	public Object getData(String endpointUrl, String resource, Map<String, String> requestHeaders,
			Map<String, String> queryParams, Class<?> clazz) throws InformaApiException {

		// Non-200 replies throw inside doGetResponse, so getResponseObject only ever sees the
		// bodies of 200 replies.
		return getResponseObject(doGetResponse(endpointUrl, resource, requestHeaders, queryParams), clazz);
	}
	
	private String doGetResponse(String endpointUrl, String resource, Map<String, String> requestHeaders,
			Map<String, String> queryParams) throws InformaApiException {
		
		CloseableHttpResponse response = null;
		URI uri = null;
		StatusLine httpStatus;
		String responseString;
		
		try{
			// Any failure from here to the body read is caught below and rethrown as a generic
			// "Service Error" without its cause, which is only logged. This includes a blank
			// endpoint rejected by createUri.
			uri = createUri(endpointUrl, resource, queryParams);
			HttpClient httpClient = getHttpClient();

			HttpGet request = new HttpGet(uri);
			addRequestHeaders(request, requestHeaders);
			log.debug("headers  ==>{}", request.toString());
			response = (CloseableHttpResponse) httpClient.execute(request);
			httpStatus = response.getStatusLine();
			log.debug("Http response: [{}] in doGetResponse", response.getStatusLine().getStatusCode());
			// The body has to be read here, before the finally block closes the response and its
			// entity stream.
			responseString = getResponse(response);
		} catch (Exception e) {
			log.error("InformaRestClientImpl::::::doGetResponse", e);
			throw new InformaApiException("Service Error");
		}
		finally {
			try {
				if (null != response)
					response.close();
			} catch (IOException e) {
				log.error("IOException while closing the response object in getData()", e);
			}
		}
		// Only 200 counts as success. A 201 or 204 reply still goes to handleError, which always
		// throws, so the return below is reached only for 200.
		if (HttpStatus.SC_OK!=httpStatus.getStatusCode()) {
			handleError(httpStatus, responseString);
		}
		
		return responseString;
	}

	@Override
	public Object postData(String endpointUrl, Object request, Map<String, String> requestHeaders, Class<?> clazz)
			throws InformaApiException {
	   
		CloseableHttpResponse response = null;
		StatusLine httpStatus;
		String responseJson;
		
		try {
			ObjectMapper mapper = new ObjectMapper();  
			// Jackson serializes the request object to JSON, and the entity below sends that text
			// as UTF-8.
			log.debug("request jsonStr ==> " + mapper.writeValueAsString(request).toString());
			StringEntity jsonInput = new StringEntity(mapper.writeValueAsString(request).toString(), "UTF-8");			
			HttpClient httpClient = getHttpClient();

			// The URL is used as given, without createUri, so no resource path or query parameters
			// are added.
			HttpPost postRequest = new HttpPost(endpointUrl);
			postRequest.setEntity(jsonInput);
			addRequestHeaders(postRequest, requestHeaders);
			
			response = (CloseableHttpResponse) httpClient.execute(postRequest);
			httpStatus = response.getStatusLine();
			log.debug("Http response: [{}] in postData" + response.getStatusLine().getStatusCode());
			responseJson = getResponse(response);
			log.debug("Response : [{}]" + responseJson);
		} catch (Exception e) {
			log.error("Exception while making POST call in rest client ::::"+e.getMessage(), e);
			// Unlike doGetResponse, the original exception is kept as the cause.
			throw new InformaApiException("Service Error", e);

		} finally {
			try {
				if (null != response)
					response.close();
			} catch (IOException e) {
				log.error("IOException while closing the response object in postData()", e);
			}
		}
		if (HttpStatus.SC_OK!=httpStatus.getStatusCode()) {
			handleError(httpStatus, responseJson);
		}
		
		return getResponseObject(responseJson, clazz);
	}

	public URI createUri(String endpointUrl, String resource, Map<String, String> queryParams) throws URISyntaxException, MalformedURLException {
		if (StringUtils.isBlank(endpointUrl)) {
			log.error("createUri: missing enpoint url [{}]", endpointUrl);
			throw new IllegalArgumentException("URI is null");
		}

		// builds the request url
		URL url = new URL(endpointUrl);

		// Only the protocol, host, port and path of endpointUrl are carried into the builder, so a
		// query string in endpointUrl is not copied.
		URIBuilder uriBuilder = new URIBuilder().setScheme(url.getProtocol()).setHost(url.getHost());

		// add port if any is specified, return -1 if no port is specified
		if (url.getPort() != 0)
			uriBuilder.setPort(url.getPort());

		// add path
		if (!StringUtils.isEmpty(resource)) {
			// Joins path and resource with one slash: "/api/" + "users" and "/api" + "users" both
			// give "/api/users".
			final String pathAndResourceFormat = url.getPath().endsWith("/") ? "%s%s" : "%s/%s";
			uriBuilder.setPath(String.format(pathAndResourceFormat, url.getPath(), resource));
		} else {
			uriBuilder.setPath(url.getPath());
		}

		// add all the query parameters if any
		if (!MapUtils.isEmpty(queryParams)) {
			// setParameter replaces any earlier value of the same name, so each key appears once
			// in the query.
			for (Map.Entry<String, String> entry : queryParams.entrySet()) {
				uriBuilder.setParameter(entry.getKey(), entry.getValue());
			}
		}

		return uriBuilder.build();
	}

	protected HttpClient getHttpClient() throws Exception {
		return informaHttpClient.getHttpClient();
	}

	/**
	 * Headers are copied in the map's iteration order. A null or empty map adds no headers at all,
	 * not even the default Content-Type.
	 */
	protected void addRequestHeaders(HttpRequestBase request, Map<String, String> headersMap) {
		boolean isHeadersNotEmpty = !MapUtils.isEmpty(headersMap);
		if (isHeadersNotEmpty) {
			for (final Map.Entry<String, String> entry : headersMap.entrySet()) {
				request.addHeader(entry.getKey(), entry.getValue());
			}
		}
		// The JSON Content-Type default is added only when the map has entries and none under the
		// exact key "Content-Type"; Map.containsKey is case-sensitive here.
		if (isHeadersNotEmpty && !headersMap.containsKey("Content-Type"))
			request.addHeader("Content-Type", InformaHttpType.MEDIA_TYPE_JSON.value());

	}

	/**
	 * Returns the body as UTF-8 text, or an empty string when there is no entity or reading fails,
	 * so callers never receive null.
	 */
	protected String getResponse(CloseableHttpResponse response) {

		if (response.getEntity() != null) {
			try {
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			} catch (Exception e) {
				log.error("Error in<-- InformaRestClientImpl::getResponse--> ", e);
				return "";
			}
		}

		return "";
	}

	/**
	 * Always throws. The body is parsed as an InformaApiError when possible, otherwise an empty
	 * one is used, and the HTTP status code and reason phrase are set on it either way.
	 */
	protected void handleError(StatusLine httpStatus, String responseJson) throws InformaApiException {
		InformaApiError informaApiError = null;

		// try to parse error message
		if (!StringUtils.isBlank(responseJson)) {
			try {
				informaApiError = (InformaApiError) getResponseObject(responseJson, InformaApiError.class);
			} catch (InformaApiException e) {
				log.error("Error deserializing Informa error message [{}]", responseJson, e);
			}
		}

		// create informa error message if not present
		if (informaApiError == null)
			informaApiError = new InformaApiError();
		// set http response code
		informaApiError.setHttpStatusCode(httpStatus.getStatusCode());
		informaApiError.setHttpReason(httpStatus.getReasonPhrase());
		// throw informa exception
		throw new InformaApiException(informaApiError);
	}

	protected Object getResponseObject(String responseAsJson, Class<?> clazz) throws InformaApiException {

		// isAssignableFrom is true for String and its supertypes such as Object or CharSequence,
		// so those callers get the raw body without parsing.
		if (clazz != null && clazz.isAssignableFrom(String.class))
			return responseAsJson;

		// try to deserialize the response string into the expected type
		try {
			return new ObjectMapper().readValue(responseAsJson, clazz);
		} catch (Exception e) {
			// The raw body goes into the message, and the Jackson error is kept as the cause.
			throw new InformaApiException(String.format("Failed to deserialize http response [%s]", responseAsJson), e);
		}
	}

	@Override
	public Object getInformaPaymentData(String endpointUrl, String resource,
			Map<String, String> requestHeaders, Map<String, String> queryParams, Class<?> clazz) throws InformaApiException{
		log.debug("Inside the getInformaPaymentData() of InformaRestClientImpl service");
		// Follows the same GET path as getData, but treats the body as XML and parses it with
		// EcommerceUtil.parseXML.
		return EcommerceUtil.parseXML(doGetResponse(endpointUrl, resource, requestHeaders, queryParams), clazz);
	}

	@Override
	public Object postPaymentData(String endpointUrl, Map<String, String> requestHeaders, Map<String, String> queryParams,
			Class<?> clazz) throws InformaApiException {
		
		CloseableHttpResponse response = null;
		URI uri = null;
		StatusLine httpStatus;
		String responseXML;
		
		try {
			// An empty resource leaves the endpoint path unchanged. The data travels as query
			// parameters in the URI, and the POST has no entity.
			uri = createUri(endpointUrl, "", queryParams);
			HttpClient httpClient = getHttpClient();

			HttpPost postRequest = new HttpPost(uri);
			addRequestHeaders(postRequest, requestHeaders);
			
			response = (CloseableHttpResponse) httpClient.execute(postRequest);
			httpStatus = response.getStatusLine();
			log.info("Http response: [{}] in postPaymentData" + response.getStatusLine().getStatusCode());
			responseXML = getResponse(response);
			log.info("Response : [{}]" + responseXML);
		} catch (Exception e) {
			// Failures are wrapped with their cause but are not logged here.
			throw new InformaApiException("Error executing request while posting payment data", e);

		} finally {
			try {
				if (null != response)
					response.close();
			} catch (IOException e) {
				log.error("IOException while closing the response object in getData()", e);
			}
		}
		if (HttpStatus.SC_OK!=httpStatus.getStatusCode()) {
			handleError(httpStatus, responseXML);
		}
		
		return EcommerceUtil.parseXML(responseXML, clazz);
	}
	
	/**
	 * Runs on both activation and modification, so a configuration change replaces the whole
	 * stored map.
	 */
	@Activate
	@Modified
	private void activate(Map<String, Object> properties) throws InformaApiException {
		log.debug("Inside InformaRestClientImpl  activate()");
		this.properties = properties;
	}
	/**
	 * Returns null when the key is absent or maps to null; otherwise PropertiesUtil converts the
	 * value to a string, with an empty string as the fallback.
	 */
	@Override
	public String getProperty(String key){
		String value = null;
		if(null != properties.get(key)){
			value = PropertiesUtil.toString(properties.get(key), "");
		}
		return value;
	}
	
	protected void bindInformaHttpClient(final InformaHttpClient informaHttpClient) {
		this.informaHttpClient = informaHttpClient;
	}

	protected void unbindInformaHttpClient(final InformaHttpClient client) {
		// Clears the reference only when the departing service is the one currently held, so a
		// late unbind of an older instance does not wipe a newer binding.
		if (this.informaHttpClient == client) {
			this.informaHttpClient = null;
		}
	}

}
