package com.talnelia.service;

import com.talnelia.models.registration.RegistrationVO;

import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.commons.json.JSONObject;

/**
 * Fills the sessions of a registration form.
 */
public interface FormSessionService {

	/** Adds the selected sessions to the registration. */
	RegistrationVO getFormSession(RegistrationVO registrationVO, ResourceResolver resourceResolver, JSONObject root);
}
