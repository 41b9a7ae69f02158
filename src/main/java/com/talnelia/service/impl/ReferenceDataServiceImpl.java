/*
 * Provides reference data as an OSGi service by passing the call to the injected ReferenceDataDAO
 * and returning its string unchanged. An InformaApiException from the DAO propagates to the
 * caller.
 */
package com.talnelia.service.impl;

import com.talnelia.dao.ReferenceDataDAO;
import com.talnelia.exception.InformaApiException;
import com.talnelia.service.ReferenceDataService;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class will act as Impl for reference data Service.
 */
@Component
@Service(value = ReferenceDataService.class)
public class ReferenceDataServiceImpl implements ReferenceDataService {
	 
	protected final Logger log = LoggerFactory.getLogger(this.getClass());
	
	@Reference
	private ReferenceDataDAO referenceDataDAO;
	
	@Override
	public String getReferenceData() throws InformaApiException{
		log.info("<----ReferenceDataServiceImpl::getReferenceData---->");
		return referenceDataDAO.getReferenceData();
	}
	
	/**
	 * Binds reference data DAO
	 * @param referenceDataDAO
	 */
	protected void bindReferenceDataDAO(ReferenceDataDAO referenceDataDAO) {
		this.referenceDataDAO = referenceDataDAO;
	}

	/**
	 * Unbinds reference data DAO
	 * @param referenceDataDAO
	 */
	protected void unbindReferenceDataDAO(ReferenceDataDAO referenceDataDAO) {
		// The field is cleared only when the departing DAO is the one held, so a replacement bound
		// earlier is kept.
		if (this.referenceDataDAO == referenceDataDAO) {
			this.referenceDataDAO = null;
		}
	}
}
