package com.talnelia.service;

import com.talnelia.models.registration.RegistrationVO;

import org.apache.sling.api.resource.ResourceResolver;

/**
 * Sends the registration form mails.
 */
public interface FormsEmailService {

	/** Sends the mail for the registration. */
	void sendMail(RegistrationVO registrationVO, ResourceResolver resourceResolver);
}
