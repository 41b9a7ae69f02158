package com.talnelia.mapper;

import com.talnelia.dto.registration.emailcheck.EmailValidationRequest;
import com.talnelia.dto.registration.emailcheck.EmailValidationRequestDTO;
import com.talnelia.dto.registration.emailcheck.Session;
import com.talnelia.models.registration.RegistrationVO;

import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is a mapper class use for map Request and Response Object to
 * respective VO/Bean
 * 
 * All the methods are Static so this method can,t be instantiate.
 * 
 *
 */
public class EmailValidationMapper {
	/**
	 * The logger is registered under RegistrationMapper, so its output appears under that class's
	 * name rather than this one.
	 */
	protected static final Logger log = LoggerFactory.getLogger(RegistrationMapper.class);

	/**
	 * Default Constructor
	 */
	private EmailValidationMapper() {
		// Default Constructor
	}

	/**
	 * This method will map Email Object with spring Integration EmailValidation
	 * Object to pass for Email validation
	 * 
	 * @param registrationVO
	 * @param emailValidationRequestDTO
	 * @return the given emailValidationRequestDTO holding the new request
	 */
	public static EmailValidationRequestDTO getEmailValidationModel(RegistrationVO registrationVO,
			EmailValidationRequestDTO emailValidationRequestDTO) {
		// A new request is built on each call and replaces any request already held by the given
		// DTO.
		EmailValidationRequest emailValidationRequest = new EmailValidationRequest();
		ArrayList<Session> listSession = new ArrayList<>();
		// The personal address wins whenever it is non-null, even if empty; the business address
		// is used only when the personal one is null.
		if (registrationVO.getPersonalEmailAddress() != null) {
			emailValidationRequest.setEmailAddress(registrationVO.getPersonalEmailAddress());
		} else {
			emailValidationRequest.setEmailAddress(registrationVO.getBusinessEmailAddress());

		}
		// The session list must not be null, or this throws before any session is copied.
		int listSessionSize = registrationVO.getListSessionVO().size();

		// the default session is the last entry and is left out
		if (registrationVO.getDefaultSession()) {
			// With the default flag set, one entry fewer is copied: three sessions with a default
			// give two session codes, and a single default session gives none.
			listSessionSize = listSessionSize - 1;
		}
		// A count of zero or below leaves the session list empty, so the request always carries a
		// list, never null.
		if (listSessionSize > 0) {
			for (int i = 0; i < listSessionSize; i++) {
				Session session = new Session();
				// Only the session code is copied; every other SessionVO field is left out of the
				// request.
				session.setSessionCode(registrationVO.getListSessionVO().get(i).getSessionCode());
				listSession.add(session);
			}
		}
		emailValidationRequest.setSessions(listSession);
		emailValidationRequest.setEventEditionCode(registrationVO.getEventEditionCode());
		emailValidationRequestDTO.setEmailValidationRequest(emailValidationRequest);
		return emailValidationRequestDTO;

	}
}
