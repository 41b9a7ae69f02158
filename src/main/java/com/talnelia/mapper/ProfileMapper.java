package com.talnelia.mapper;

import com.talnelia.dto.webprofile.ProfileDTO;
import com.talnelia.dto.webprofile.WebProfile;
import com.talnelia.models.webprofile.ProfileVO;

import org.modelmapper.ModelMapper;

/**
 * This class is a mapper class use for map Request and Response Object to
 * respective VO/Bean
 * 
 * All the methods are Static so this method can,t be instantiate.
 * 
 */
public class ProfileMapper {

	/**
	 * Default Constructor
	 */
	private ProfileMapper() {
		// Default Constructor
	}

	/**
	 * This method will map Profile Object with spring Integration DTO Objects to
	 * pass From Model to Service
	 * 
	 * @param profileVO
	 * @param profileDTO
	 * @param modelMapper
	 * @return the given profileVO filled from the web profile
	 */
	public static ProfileVO getProfileModel(ProfileVO profileVO, ProfileDTO profileDTO, ModelMapper modelMapper) {
		// The web profile is copied onto the given profileVO in place, so fields it lacks keep
		// their earlier values.
		modelMapper.map(profileDTO.getWebProfile(), profileVO);
		return profileVO;
	}

	/**
	 * This method will map Profile Object with spring Integration DTO Objects to
	 * pass From Service to Model
	 * 
	 * @param profileVO
	 * @param profileDTO
	 * @param modelMapper
	 * @return the given profileDTO with its web profile filled from profileVO
	 */
	public static ProfileDTO geProfileDTO(ProfileVO profileVO, ProfileDTO profileDTO, ModelMapper modelMapper) {
		// The existing web profile object is filled in place; if the DTO holds none, there is no
		// target to map into.
		WebProfile webProfile = profileDTO.getWebProfile();
		modelMapper.map(profileVO, webProfile);
		// This sets the same object back, so the DTO keeps its original web profile instance.
		profileDTO.setWebProfile(webProfile);
		return profileDTO;

	}

}
