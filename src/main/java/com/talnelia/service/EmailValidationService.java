package com.talnelia.service;

import com.talnelia.exception.InformaApiException;
import com.talnelia.models.registration.EmailValidationVO;
import com.talnelia.models.registration.RegistrationVO;

/**
 * Checks for duplicate registrations.
 */
public interface EmailValidationService {

	/** Checks whether the email is already registered for the sessions. */
	EmailValidationVO duplicateRegistrationCheck(RegistrationVO registrationVO) throws InformaApiException;
}
