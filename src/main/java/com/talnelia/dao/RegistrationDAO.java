package com.talnelia.dao;

import com.talnelia.dto.registration.AttendeeRegistrationResponseDTO;
import com.talnelia.dto.registration.RegistrationDTO;
import com.talnelia.exception.InformaApiException;

/**
 * Access to the attendee registration API.
 */
public interface RegistrationDAO {

	/** Sends the attendee registration. */
	AttendeeRegistrationResponseDTO userRegistration(RegistrationDTO registrationDTO) throws InformaApiException;

	/** Loads an existing registration by one of the given ids. */
	RegistrationDTO getRegisteredUserDetails(String mcID, String mdmID, String webProfileID) throws InformaApiException;
}
