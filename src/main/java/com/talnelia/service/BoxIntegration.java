package com.talnelia.service;

import java.util.Map;

import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.request.RequestParameter;

/**
 * File upload to Box.
 */
public interface BoxIntegration {

	/** Uploads the file; returns {true: file URL} or {false: message}. */
	Map<Boolean, String> getBoxDetails(SlingHttpServletRequest request, RequestParameter filePart, String pagePath);
}
