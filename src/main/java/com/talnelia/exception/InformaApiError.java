package com.talnelia.exception;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Error payload of the enterprise APIs, completed with the HTTP status of the reply.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InformaApiError {

	/** The http status code. */
	private int httpStatusCode;

	/** The http reason. */
	private String httpReason;

	/**
	 * Zero until set: the status comes from the HTTP reply, not from the error body.
	 */
	public int getHttpStatusCode() {
		// ignoreUnknown lets the error body carry fields this class does not map without failing
		// the parse.
		return httpStatusCode;
	}

	public void setHttpStatusCode(int httpStatusCode) {
		this.httpStatusCode = httpStatusCode;
	}

	public String getHttpReason() {
		return httpReason;
	}

	public void setHttpReason(String httpReason) {
		this.httpReason = httpReason;
	}
}
