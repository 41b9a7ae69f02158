package com.talnelia.service;

import com.talnelia.exception.InformaApiException;

/**
 * Reference data.
 */
public interface ReferenceDataService {

	/** Returns the reference data as a JSON string. */
	String getReferenceData() throws InformaApiException;
}
