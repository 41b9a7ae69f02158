/*
 * Makes two calls against one REST endpoint. getUserProfile sends a GET with the profile id as its
 * only query parameter, and updateUserProfile posts the whole ProfileDTO. Both methods look up the
 * endpoint url in the rest client's configuration on every call and take their headers from
 * CommonUtils.getApiHeaders. The container sets the client through the bind and unbind methods,
 * and both calls need it to be bound.
 */
package com.talnelia.dao.impl;

import com.talnelia.constants.InformaConstants;
import com.talnelia.dao.ProfileDao;
import com.talnelia.dto.webprofile.ProfileDTO;
import com.talnelia.exception.InformaApiException;
import com.talnelia.servicehelper.InformaRestClient;
import com.talnelia.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads and writes web profiles through the web-profile API, whose url is the rest client's
 * "profile.api.url".
 */
@Component
@Service(value = ProfileDao.class)
public class ProfileDaoImpl implements ProfileDao {

	/**
	 * Configuration key looked up through the rest client on each call; it is not the url itself.
	 */
	private static final String PROFILE_API_URL = "profile.api.url";

	protected final Logger log = LoggerFactory.getLogger(this.getClass());

	/**
	 * Set by the container through bindInformaRestClient and cleared only by the matching unbind.
	 */
	@Reference
	private InformaRestClient informaRestClient;

	@Override
	public ProfileDTO getUserProfile(String webProfileID) throws InformaApiException {
		log.info("<----ProfileDaoImpl::getUserProfile---->");
		// Holds a single entry keyed by InformaConstants.PROFILE_ID; a null id is stored as is,
		// because HashMap accepts null values.
		Map<String, String> queryParams = new HashMap<String, String>();
		queryParams.put(InformaConstants.PROFILE_ID, webProfileID);
		// The second argument is null in this call; the cast relies on getData returning an
		// instance of the class passed as the last argument.
		return (ProfileDTO) informaRestClient.getData(informaRestClient.getProperty(PROFILE_API_URL), null,
				CommonUtils.getApiHeaders(informaRestClient), queryParams, ProfileDTO.class);
	}

	@Override
	public ProfileDTO updateUserProfile(ProfileDTO profileDTO) throws InformaApiException {
		log.info("<----ProfileDaoImpl::updateUserProfile---->");
		// Posts to the same configured url that the read uses, and casts the reply to ProfileDTO.
		return (ProfileDTO) informaRestClient.postData(informaRestClient.getProperty(PROFILE_API_URL), profileDTO,
				CommonUtils.getApiHeaders(informaRestClient), ProfileDTO.class);
	}

	/**
	 * Binds the rest client
	 * @param informaRestClient
	 */
	protected void bindInformaRestClient(InformaRestClient informaRestClient) {
		this.informaRestClient = informaRestClient;
	}

	/**
	 * Unbinds the rest client
	 * @param informaRestClient
	 */
	protected void unbindInformaRestClient(InformaRestClient informaRestClient) {
		// The identity check means a late unbind of a client that has already been replaced leaves
		// the newer binding in place.
		if (this.informaRestClient == informaRestClient) {
			this.informaRestClient = null;
		}
	}
}
