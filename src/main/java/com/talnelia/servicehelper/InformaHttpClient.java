package com.talnelia.servicehelper;

import org.apache.http.client.HttpClient;

/**
 * The Interface informaHttpClient.
 */
@FunctionalInterface
public interface InformaHttpClient {

	/**
	 * Gets the http client.
	 *
	 * @return the http client
	 */
	public HttpClient getHttpClient();

}
