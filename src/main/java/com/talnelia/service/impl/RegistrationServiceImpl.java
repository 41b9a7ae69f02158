/*
 * Bridges registration view objects and the DAO. registerUser maps a RegistrationVO onto a
 * RegistrationDTO through RegistrationMapper and a fresh ModelMapper, sends it with
 * registrationDAO.userRegistration, and turns the response status into its result.
 * getRegisteredUserDetails fetches a RegistrationDTO by three identifiers and maps it back into a
 * new RegistrationVO. Both methods need registrationDAO to have been bound first.
 */
package com.talnelia.service.impl;

import com.talnelia.dao.RegistrationDAO;
import com.talnelia.dto.registration.AttendeeRegistrationResponseDTO;
import com.talnelia.dto.registration.RegistrationDTO;
import com.talnelia.exception.InformaApiException;
import com.talnelia.mapper.RegistrationMapper;
import com.talnelia.models.registration.RegistrationVO;
import com.talnelia.service.RegistrationService;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Component
@Service(RegistrationService.class)
public class RegistrationServiceImpl implements RegistrationService {

	protected final Logger log = LoggerFactory.getLogger(getClass());

	@Reference
	private RegistrationDAO registrationDAO;

	/**
	 * Register the attendees through Json API
	 * 
	 * @throws InformaApiException
	 */
	@Override
	public boolean registerUser(RegistrationVO registrationVO) throws InformaApiException {

		log.info("<----RegistrationServiceImpl::registerUser---->");
		RegistrationDTO registrationDTO = new RegistrationDTO();
		// A new mapper and status per call, so concurrent calls do not share them
		ModelMapper modelMapper = new ModelMapper();
		boolean formstatus = false;
		log.info("<----RegistrationServiceImpl::ModelMapper()---->");
		// The DTO returned by the mapper is the one sent to the DAO, so the instance created above
		// matters only as the mapper's input.
		registrationDTO = RegistrationMapper.geRegistrationDTO(registrationVO, registrationDTO, modelMapper);
		log.info("<----RegistrationServiceImpl::registrationDTO---->" + registrationDTO);
		AttendeeRegistrationResponseDTO attendeeRegistrationResponseDTO = registrationDAO
				.userRegistration(registrationDTO);
		log.info("<----RegistrationServiceImpl::attendeeRegistrationResponseDTO---->"
				+ attendeeRegistrationResponseDTO);

		// Status is compared case-insensitively. Success returns true and writes the returned URN
		// into the caller's registrationVO; Failure throws with code 1052; any other value,
		// including null, returns false without an exception. The response and its attendee
		// registration response must be non-null.
		if ("Success".equalsIgnoreCase(attendeeRegistrationResponseDTO.getAttendeeRegistrationResponse().getStatus())) {
			formstatus = true;
			registrationVO.setuRN(attendeeRegistrationResponseDTO.getAttendeeRegistrationResponse().getURN());
		}

		if ("Failure".equalsIgnoreCase(attendeeRegistrationResponseDTO.getAttendeeRegistrationResponse().getStatus())) {
			throw new InformaApiException("Failed User Registration", new Exception(), "1052");
		}
		return formstatus;
	}

	/**
	 * getRegisteredUserDetails
	 * 
	 * @throws InformaApiException
	 */
	@Override
	public RegistrationVO getRegisteredUserDetails(String mcID, String mdmID, String webProfileID)
			throws InformaApiException {

		log.info("<----RegistrationServiceImpl::getRegisteredUserDetails----> " + "MCID: " + mcID + "::::" + "mdmID: "
				+ mdmID + "::::" + "webProfileID: " + webProfileID);
		RegistrationVO registrationVO = new RegistrationVO();
		// The three identifiers are passed to the DAO as given; how null or empty ones are handled
		// is up to the DAO.
		RegistrationDTO registrationDTO = registrationDAO.getRegisteredUserDetails(mcID, mdmID, webProfileID);

		ModelMapper modelMapper = new ModelMapper();
		// The mapped result, not the empty VO created above, is what gets logged and returned.
		registrationVO = RegistrationMapper.getRegistrationModel(registrationVO, registrationDTO, modelMapper);
		log.info("<----RegistrationServiceImpl::registrationVO ends---->" + registrationVO);
		return registrationVO;
	}

	/**
	 * @param registrationDAO
	 */
	protected void bindRegistrationDAO(RegistrationDAO registrationDAO) {
		this.registrationDAO = registrationDAO;
	}

	/**
	 * 
	 * @param dao
	 */
	protected void unbindRegistrationDAO(RegistrationDAO dao) {
		// Nulls the DAO only when the departing instance is the one held, so a newer binding
		// survives the unbind of an older one.
		if (registrationDAO == dao) {
			registrationDAO = null;
		}
	}
}
