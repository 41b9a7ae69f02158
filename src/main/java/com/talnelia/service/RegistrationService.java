package com.talnelia.service;

import com.talnelia.exception.InformaApiException;
import com.talnelia.models.registration.RegistrationVO;

/**
 * Attendee registration.
 */
public interface RegistrationService {

	/** Registers the attendee. */
	boolean registerUser(RegistrationVO registrationVO) throws InformaApiException;

	/** Loads an existing registration by one of the given ids. */
	RegistrationVO getRegisteredUserDetails(String mcID, String mdmID, String webProfileID)
			throws InformaApiException;
}
