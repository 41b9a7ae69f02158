package com.talnelia.dao;

import com.talnelia.exception.InformaApiException;

/**
 * Access to the reference data API.
 */
public interface ReferenceDataDAO {

	/** Returns the reference data as a JSON string. */
	String getReferenceData() throws InformaApiException;
}
