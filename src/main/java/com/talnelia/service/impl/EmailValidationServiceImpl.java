package com.talnelia.service.impl;

import com.talnelia.constants.ErrorCodes;
import com.talnelia.dto.registration.emailcheck.EmailValidationList;
import com.talnelia.dto.registration.emailcheck.EmailValidationRequestDTO;
import com.talnelia.dto.registration.emailcheck.EmailValidationResponseDTO;
import com.talnelia.exception.InformaApiException;
import com.talnelia.mapper.EmailValidationMapper;
import com.talnelia.models.registration.EmailValidationVO;
import com.talnelia.models.registration.RegistrationVO;
import com.talnelia.service.EmailValidationService;
import com.talnelia.servicehelper.InformaRestClient;
import com.talnelia.util.CommonUtils;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;

/**
 * Duplicate registration check over the email-check API, whose url is the "emailcheck.api.url"
 * setting of the rest client. The API answers whether the email is already registered for the
 * event edition and which of the asked sessions it already holds.
 */
@Component
@Service(EmailValidationService.class)
public class EmailValidationServiceImpl implements EmailValidationService {

	/**
	 * Key of the endpoint in the rest client's configuration, not the url itself.
	 */
	private static final String EMAIL_CHECK_API_URL = "emailcheck.api.url";

	@Reference
	private InformaRestClient informaRestClient;

	/**
	 * Lets the registration go on, or throws with the check's answer: code 0006 when sessions are
	 * already registered, 0005 when the email is registered for the edition and no session is asked.
	 */
	@Override
	public EmailValidationVO duplicateRegistrationCheck(RegistrationVO registrationVO) throws InformaApiException {
		EmailValidationRequestDTO request = EmailValidationMapper.getEmailValidationModel(registrationVO,
				new EmailValidationRequestDTO());
		EmailValidationResponseDTO response = (EmailValidationResponseDTO) informaRestClient.postData(
				informaRestClient.getProperty(EMAIL_CHECK_API_URL), request,
				CommonUtils.getApiHeaders(informaRestClient), EmailValidationResponseDTO.class);
		EmailValidationList answer = response.getEmailValidationResponse().getEmailValidationList();
		EmailValidationVO emailValidationVO = new EmailValidationVO();
		emailValidationVO.setEmailAddress(answer.getEmailAddress());
		emailValidationVO.setEmailStatus(answer.getEmailStatus());
		emailValidationVO.setListSession(answer.getSessions());
		// Starts as false so the VO carried by either exception reports a failed check.
		emailValidationVO.setFormCheckStatus(false);
		// Sessions already held stop the registration whatever the email status, so this test must
		// run before the edition-wide one.
		if (!answer.getSessions().isEmpty()) {
			throw new InformaApiException("Already registered for these sessions", null,
					ErrorCodes.INFORMA_FORM_DUPLICATE_SESSION, emailValidationVO);
		}
		// A registered email blocks only when no session is asked, so someone registered for the
		// edition can still add new sessions. A null status counts as not registered.
		if (Boolean.TRUE.equals(answer.getEmailStatus())
				&& request.getEmailValidationRequest().getSessions().isEmpty()) {
			throw new InformaApiException("Already registered for this event", null,
					ErrorCodes.INFORMA_FORM_DUPLICATE_EMAIL, emailValidationVO);
		}
		emailValidationVO.setFormCheckStatus(true);
		return emailValidationVO;
	}

	protected void bindInformaRestClient(InformaRestClient informaRestClient) {
		this.informaRestClient = informaRestClient;
	}

	/**
	 * Clears the field only for the client being unbound, so a late unbind of a replaced client
	 * keeps the new one.
	 */
	protected void unbindInformaRestClient(InformaRestClient client) {
		if (this.informaRestClient == client) {
			this.informaRestClient = null;
		}
	}
}
