package com.talnelia.dao.impl;

import com.talnelia.dao.ReferenceDataDAO;
import com.talnelia.exception.InformaApiException;
import com.talnelia.servicehelper.InformaRestClient;
import com.talnelia.util.CommonUtils;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the demographic reference data from the reference data API, whose url is the
 * "referencedata.api.url" entry of the rest client's configuration.
 */
@Component
@Service(value = ReferenceDataDAO.class)
public class ReferenceDataDAOImpl implements ReferenceDataDAO {

	protected final Logger log = LoggerFactory.getLogger(this.getClass());

	/**
	 * This is the key of an entry in the rest client's configuration, not the url itself.
	 */
	private static final String REFERENCE_DATA_API_URL = "referencedata.api.url";

	@Reference
	private InformaRestClient informaRestClient;

	@Override
	public String getReferenceData() throws InformaApiException {
		log.info("<----ReferenceDataDAOImpl::getReferenceData---->");
		// Sends no path and no query parameters. The reply is asked for as String.class, so the
		// caller gets the raw JSON text, not a parsed object.
		return (String) informaRestClient.getData(informaRestClient.getProperty(REFERENCE_DATA_API_URL), null,
				CommonUtils.getApiHeaders(informaRestClient), null, String.class);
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
		// Only clears the reference if it is the same client being unbound. Otherwise a late
		// unbind would drop a newer binding.
		if (this.informaRestClient == informaRestClient) {
			this.informaRestClient = null;
		}
	}
}
