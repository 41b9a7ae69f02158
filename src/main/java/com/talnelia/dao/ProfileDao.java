package com.talnelia.dao;

import com.talnelia.dto.webprofile.ProfileDTO;
import com.talnelia.exception.InformaApiException;

/**
 * Access to the web-profile store.
 */
public interface ProfileDao {

	/** Loads the web profile with the given id. */
	ProfileDTO getUserProfile(String webProfileID) throws InformaApiException;

	/** Creates or updates the web profile and returns the stored one. */
	ProfileDTO updateUserProfile(ProfileDTO profileDTO) throws InformaApiException;
}
