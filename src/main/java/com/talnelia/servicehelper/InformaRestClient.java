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
   * @param apiType
   *     the api type
   * @param responseType
   *     the response type
   * @param additionalHeaders
   *     the additional headers
   * @return the object
   * @throws InformaApiException
   *     the informa api exception
   */
  public Object getData(String url, String apiType, Map<String, String> additionalHeaders,
      Map<String, String> formParams, Class<?> responseType) throws InformaApiException;

  /**
   * Post data to the provided URL
   *
   * @param url
   *     the url
   * @param apiType
   *     the api type
   * @param responseType
   *     the response type
   * @param additionalHeaders
   *     the additional headers
   * @return the object
   * @throws InformaApiException
   *     the informa api exception
   */
  public Object postData(String url, Object apiType, Map<String, String> additionalHeaders,
      Class<?> responseType) throws InformaApiException;
  
  /**
   * Same parameters as getData, for payment endpoints.
   */
  public Object getInformaPaymentData(String url, String apiType,
	      Map<String, String> additionalHeaders, Map<String, String> formParams, Class<?> responseType)
			throws InformaApiException;
  
  /**
   * Posts form parameters instead of a body object, for payment endpoints.
   */
  public Object postPaymentData(String url, Map<String, String> formParams,
	      Map<String, String> additionalHeaders, Class<?> responseType)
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
