package com.talnelia.servicehelper.impl;

import com.talnelia.servicehelper.InformaHttpClient;

import java.io.IOException;
import java.util.Dictionary;

import org.apache.felix.scr.annotations.Activate;
import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Deactivate;
import org.apache.felix.scr.annotations.Modified;
import org.apache.felix.scr.annotations.Property;
import org.apache.felix.scr.annotations.Service;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.conn.HttpClientConnectionManager;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.sling.commons.osgi.PropertiesUtil;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class InformaHttpClientImpl.
 */
@Component(metatype = true, label = "Informa-GE Http Client", description = "Service that implements the apache commons httpcomponents")
@Service
public class InformaHttpClientImpl implements InformaHttpClient {

	/** The log. */
	private static final Logger log = LoggerFactory.getLogger(InformaHttpClientImpl.class);

	/** Subservice name configuration. */
	private static final String SUBSERVICE_NAME = "subservice.name";

	/** Http maximum connections. */
	private static final String HTTP_MAX_CONNECTIONS = "http.max.connections";

	/** Http maximum connections per route. */
	private static final String HTTP_MAX_CONNECTIONS_PER_ROUTE = "http.max.connections.per.route";

	/** Http connect request timeout. */
	private static final String HTTP_TIMEOUT_REQUEST = "http.timeout.request.";

	/** Http socket timeout. */
	private static final String HTTP_TIMEOUT_SOCKET = "http.timeout.socket";

	/** Http connect timeout. */
	private static final String HTTP_TIMEOUT_CONNECT = "http.timeout.connect";

	/** Http credentials. */
	private static final String HTTP_CREDENTIALS = "http.credentials";

	/** The http max connections. */
	private static final int HTTP_MAX_CONNECTIONS_VALUE = 10000;

	/** The http max connections per route. */
	private static final int HTTP_MAX_CONNECTIONS_PER_ROUTE_VALUE = 500;

	/** The http connect timeout. */
	private static final int HTTP_TIMEOUT_CONNECT_VALUE = 25000;

	/** The http socket timeout. */
	private static final int HTTP_TIMEOUT_SOCKET_VALUE = 25000;

	/** The subservice name. */
	@Property(name = SUBSERVICE_NAME, label = "Subservice", description = "Subservice name for query service", value = "httpClient")
	protected static String subserviceName;

	/** The HTTP max connections. */
	@Property(name = HTTP_MAX_CONNECTIONS, label = "Maximum connections", description = "Maximum http connections for the client", intValue = HTTP_MAX_CONNECTIONS_VALUE)
	protected static int maxHttpConnections;

	/** The HTTP max connections per route. */
	@Property(name = HTTP_MAX_CONNECTIONS_PER_ROUTE, label = "Maximum connections per route", description = "Maximum http connections per route for the client", intValue = HTTP_MAX_CONNECTIONS_PER_ROUTE_VALUE)
	protected static int maxHttpConnectionsPerRoute;

	/** The HTTP connect request timeout. */
	@Property(name = HTTP_TIMEOUT_REQUEST, label = "Request timeout", description = "Request connect timeout (in milliseconds) for requesting connection from connection manager for the client", intValue = HTTP_TIMEOUT_SOCKET_VALUE)
	protected static int httpConnectRequestTimeout;

	/** The HTTP socket timeout. */
	@Property(name = HTTP_TIMEOUT_SOCKET, label = "Socket timeout", description = "Socket (receive) timeout (in milliseconds) for the client", intValue = HTTP_TIMEOUT_SOCKET_VALUE)
	protected static int httpSocketTimeout;

	/** The HTTP connect timeout. */
	@Property(name = HTTP_TIMEOUT_CONNECT, label = "Connect timeout", description = "Connect  timeout (in milliseconds) for estabishing a connection for the client", intValue = HTTP_TIMEOUT_CONNECT_VALUE)
	protected static int httpConnectTimeout;

	/** The credentials, as user:password; none when empty. */
	@Property(name = HTTP_CREDENTIALS, label = "Credentials", description = "user:password sent when a server asks for authentication; none when empty", value = "")
	protected String httpCredentials;

	/** The http client. */
	private CloseableHttpClient httpClient;

	/**
	 * Returns the http client.
	 *
	 * @return the http client
	 */
	@Override
	public HttpClient getHttpClient() {
		// May return null before activation, after deactivation, or after a close.
		return httpClient;
	}

	/**
	 * Inits the http client.
	 *
	 * @throws Exception
	 */
	protected synchronized void initHttpClient() throws Exception {
		// Reconfiguration through @Modified closes the old client and its pool before building a
		// new one.
		if (httpClient != null) {
			closeHttpClient();
		}
		final CredentialsProvider credentialsProvider = new BasicCredentialsProvider();
		// The configured credentials, if any, for every host and realm; the local context built here
		// is never passed to the client, so only the default provider applies.
		if (!httpCredentials.isEmpty()) {
			credentialsProvider.setCredentials(AuthScope.ANY, new UsernamePasswordCredentials(httpCredentials));
		}
		final HttpClientContext localContext = HttpClientContext.create();
		localContext.setCredentialsProvider(credentialsProvider);
		final HttpClientConnectionManager connectionManager = getConnectionManager();
		// Values are in milliseconds, and zero means no timeout in HttpClient. Example: a 25000
		// socket timeout stops a read after 25 s without data.
		final RequestConfig requestConfig = RequestConfig.custom().setSocketTimeout(httpSocketTimeout)
				.setConnectionRequestTimeout(httpConnectRequestTimeout).setConnectTimeout(httpConnectTimeout).build();
		httpClient = HttpClientBuilder.create().setDefaultRequestConfig(requestConfig)
				.setConnectionManager(connectionManager).setDefaultCredentialsProvider(credentialsProvider).build();
	}

	/**
	 * Close http client.
	 */
	public final synchronized void closeHttpClient() {
		log.info("Closing HttpClient");
		// Already closed or never built; closing twice has no effect.
		if (getHttpClient() == null) {
			log.info("HttpClient is null");
			return;
		}
		try {
			((CloseableHttpClient) getHttpClient()).close();
		} catch (final IOException ioe) {
			log.error("Error closing http client", ioe);
		} finally {
			// Cleared even when close fails, so no caller gets a closed client.
			httpClient = null;
		}
	}

	/**
	 * Connection manager.
	 *
	 * @return the http client connection manager
	 * @throws Exception
	 */
	protected HttpClientConnectionManager getConnectionManager() throws Exception {
		final PoolingHttpClientConnectionManager httpClientConnectionManager = new PoolingHttpClientConnectionManager();
		// Per route the cap is 500 by default, so reaching the total of 10000 needs at least 20
		// routes.
		httpClientConnectionManager.setMaxTotal(maxHttpConnections);
		httpClientConnectionManager.setDefaultMaxPerRoute(maxHttpConnectionsPerRoute);
		return httpClientConnectionManager;
	}

	/**
	 * Activate.
	 *
	 * @param context
	 *            the context
	 * @throws Exception
	 */
	@Activate
	@Modified
	public void activate(final ComponentContext context) throws Exception {

		final Dictionary<?, ?> properties = context.getProperties();
		// The unboxing cast throws NullPointerException when a property is missing, and
		// ClassCastException when it is not an Integer; activation then fails.
		setMaxHttpConnections((Integer) properties.get(HTTP_MAX_CONNECTIONS));
		setMaxHttpConnectionsPerRoute((Integer) properties.get(HTTP_MAX_CONNECTIONS_PER_ROUTE));
		// The key ends in a dot and its default is the socket timeout value, 25000.
		setHttpConnectRequestTimeout((Integer) properties.get(HTTP_TIMEOUT_REQUEST));
		setHttpSocketTimeout((Integer) properties.get(HTTP_TIMEOUT_SOCKET));
		setHttpConnectTimeout((Integer) properties.get(HTTP_TIMEOUT_CONNECT));
		// The values are static, so every instance of the component shares the latest
		// configuration.
		setSubserviceName(PropertiesUtil.toString(properties.get(SUBSERVICE_NAME), ""));
		httpCredentials = PropertiesUtil.toString(properties.get(HTTP_CREDENTIALS), "");
		log.info("Initializing HttpClient");
		initHttpClient();
	}

	/**
	 * Deactivate.
	 *
	 * @param context
	 *            the context
	 */
	@Deactivate
	public void deactivate(final ComponentContext context) {
		log.info("Deactivating the HttpClient");
		closeHttpClient();
	}

	/**
	 * Gets the subservice name.
	 *
	 * @return the subservice name
	 */
	public static String getSubserviceName() {
		return subserviceName;
	}

	/**
	 * Sets the subservice name.
	 *
	 * @param subserviceName
	 *            the new subservice name
	 */
	public static void setSubserviceName(final String subserviceName) {
		InformaHttpClientImpl.subserviceName = subserviceName;
	}

	/**
	 * Gets the max http connections.
	 *
	 * @return the max http connections
	 */
	public static int getMaxHttpConnections() {
		return maxHttpConnections;
	}

	/**
	 * Sets the max http connections.
	 *
	 * @param maxHttpConnections
	 *            the new max http connections
	 */
	public static void setMaxHttpConnections(final int maxHttpConnections) {
		InformaHttpClientImpl.maxHttpConnections = maxHttpConnections;
	}

	/**
	 * Gets the max http connections per route.
	 *
	 * @return the max http connections per route
	 */
	public static int getMaxHttpConnectionsPerRoute() {
		return maxHttpConnectionsPerRoute;
	}

	/**
	 * Sets the max http connections per route.
	 *
	 * @param maxHttpConnectionsPerRoute
	 *            the new max http connections per route
	 */
	public static void setMaxHttpConnectionsPerRoute(final int maxHttpConnectionsPerRoute) {
		InformaHttpClientImpl.maxHttpConnectionsPerRoute = maxHttpConnectionsPerRoute;
	}

	/**
	 * Gets the http connect request timeout.
	 *
	 * @return the http connect request timeout
	 */
	public static int getHttpConnectRequestTimeout() {
		return httpConnectRequestTimeout;
	}

	/**
	 * Sets the http connect request timeout.
	 *
	 * @param httpConnectRequestTimeout
	 *            the new http connect request timeout
	 */
	public static void setHttpConnectRequestTimeout(final int httpConnectRequestTimeout) {
		InformaHttpClientImpl.httpConnectRequestTimeout = httpConnectRequestTimeout;
	}

	/**
	 * Gets the http socket timeout.
	 *
	 * @return the http socket timeout
	 */
	public static int getHttpSocketTimeout() {
		return httpSocketTimeout;
	}

	/**
	 * Sets the http socket timeout.
	 *
	 * @param httpSocketTimeout
	 *            the new http socket timeout
	 */
	public static void setHttpSocketTimeout(final int httpSocketTimeout) {
		InformaHttpClientImpl.httpSocketTimeout = httpSocketTimeout;
	}

	/**
	 * Gets the http connect timeout.
	 *
	 * @return the http connect timeout
	 */
	public static int getHttpConnectTimeout() {
		return httpConnectTimeout;
	}

	/**
	 * Sets the http connect timeout.
	 *
	 * @param httpConnectTimeout
	 *            the new http connect timeout
	 */
	public static void setHttpConnectTimeout(final int httpConnectTimeout) {
		InformaHttpClientImpl.httpConnectTimeout = httpConnectTimeout;
	}
}
