package com.talnelia.servicehelper;

import com.talnelia.exception.InformaApiException;

import java.util.Map;

/**
 * The Interface RestClient. Generic interface to perform GET and POST
 * operations
 */
public interface InformaRestClient {

  /**
   * Gets the data from the provided URL
   *
   * @param url
   *     the url
   * @param resource
   *     the resource appended to the url path
   * @param responseType
   *     the response type
   * @param additionalHeaders
   *     the additional headers
   * @return the object
   * @throws InformaApiException
   *     the informa api exception
   */
  public Object getData(String url, String resource, Map<String, String> additionalHeaders,
      Map<String, String> queryParams, Class<?> responseType) throws InformaApiException;

  /**
   * Post data to the provided URL
   *
   * @param url
   *     the url
   * @param request
   *     the request body
   * @param responseType
   *     the response type
   * @param additionalHeaders
   *     the additional headers
   * @return the object
   * @throws InformaApiException
   *     the informa api exception
   */
  public Object postData(String url, Object request, Map<String, String> additionalHeaders,
      Class<?> responseType) throws InformaApiException;
  
  /**
   * Same parameters as getData, for payment endpoints.
   */
  public Object getInformaPaymentData(String url, String resource,
	      Map<String, String> additionalHeaders, Map<String, String> queryParams, Class<?> responseType)
			throws InformaApiException;
  
  /**
   * Posts form parameters instead of a body object, for payment endpoints.
   */
  public Object postPaymentData(String url, Map<String, String> additionalHeaders,
	      Map<String, String> queryParams, Class<?> responseType)
			throws InformaApiException;

  /**
   * Gets the api end point url for the provided API type
   *
   * @param propertyKey
   *     the property key
   * @return the api end point
   */
  public String getProperty(String propertyKey);

}
