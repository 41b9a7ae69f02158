package com.talnelia.service;

import com.talnelia.components.commons.model.EmailDataContainer;

/**
 * Sends mails.
 */
public interface EmailService {

	/** Sends the mail described by the container. */
	boolean sendMail(EmailDataContainer emailDataContainer);
}
