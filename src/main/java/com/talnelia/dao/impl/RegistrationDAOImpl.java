/*
 * Sends attendee registrations and reads existing ones through one REST endpoint. userRegistration
 * posts a RegistrationDTO and casts the reply to AttendeeRegistrationResponseDTO.
 * getRegisteredUserDetails sends a GET with three id query parameters and casts the reply to
 * RegistrationDTO. Both methods resolve the url from the rest client's configuration on each call
 * and use the shared API headers. The container manages the client through the bind and unbind
 * methods.
 */
package com.talnelia.dao.impl;

import com.talnelia.constants.InformaConstants;
import com.talnelia.dao.RegistrationDAO;
import com.talnelia.dto.registration.AttendeeRegistrationResponseDTO;
import com.talnelia.dto.registration.RegistrationDTO;
import com.talnelia.exception.InformaApiException;
import com.talnelia.servicehelper.InformaRestClient;
import com.talnelia.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;

/**
 * Attendee registration over the registration API, whose url is the "registration.api.url"
 * setting of the rest client.
 */
@Component
@Service(RegistrationDAO.class)
public class RegistrationDAOImpl implements RegistrationDAO {

	/**
	 * Configuration key resolved through the rest client, not a literal url.
	 */
	private static final String REGISTRATION_API_URL = "registration.api.url";

	@Reference
	private InformaRestClient informaRestClient;

	@Override
	public AttendeeRegistrationResponseDTO userRegistration(RegistrationDTO registrationDTO) throws InformaApiException {
		return (AttendeeRegistrationResponseDTO) informaRestClient.postData(
				informaRestClient.getProperty(REGISTRATION_API_URL), registrationDTO, CommonUtils.getApiHeaders(informaRestClient),
				AttendeeRegistrationResponseDTO.class);
	}

	@Override
	public RegistrationDTO getRegisteredUserDetails(String mcID, String mdmID, String webProfileID)
			throws InformaApiException {
		// All three keys are always put in the map whatever their values, so this method neither
		// picks one id nor leaves out null ones.
		Map<String, String> ids = new HashMap<String, String>();
		ids.put(InformaConstants.MC_ID, mcID);
		ids.put(InformaConstants.MDM_ID, mdmID);
		ids.put(InformaConstants.WEB_PROFILE_ID, webProfileID);
		// Passes "" as the second argument, where ProfileDaoImpl passes null in the same position.
		return (RegistrationDTO) informaRestClient.getData(informaRestClient.getProperty(REGISTRATION_API_URL), "",
				CommonUtils.getApiHeaders(informaRestClient), ids, RegistrationDTO.class);
	}

	protected void bindInformaRestClient(InformaRestClient informaRestClient) {
		this.informaRestClient = informaRestClient;
	}

	/**
	 * Clears the field only when the client being unbound is the one that is currently held.
	 */
	protected void unbindInformaRestClient(InformaRestClient client) {
		if (this.informaRestClient == client) {
			this.informaRestClient = null;
		}
	}
}
