/*
 * Sling model that decides whether a form is shown by comparing an optional end date stored on the
 * resource with today. The constructor runs the check once. formShow starts true, and only that
 * check or setFormShow changes it.
 */
package com.talnelia.components.commons;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ValueMap;
import org.apache.sling.models.annotations.Model;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Model(adaptables = Resource.class)
public class ThirdPartyIntegration {

	private Resource resource;

	private boolean formShow = true;

	protected final Logger log = LoggerFactory.getLogger(ThirdPartyIntegration.class);

	@Inject
	public ThirdPartyIntegration(@Named("resource") Resource resource) {
		this.resource = resource;
		init();

	}

	protected void init() {
		thirdpartyDate();
	}

	private void thirdpartyDate() {
		log.debug("<----ThirdPartyIntegration::thirdpartyDate() Starts---->");
		final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		final ValueMap properties = resource.adaptTo(ValueMap.class);
		final Date endDate = properties.get("enddate", Date.class);

		try {
			final String curentDate = dateFormat.format(new Date());

			// Both dates are formatted to day/month/year and parsed back, which drops the time of
			// day. The form therefore stays visible through the whole end date and is hidden from
			// the next day on. With no enddate it always shows.
			if (endDate != null) {
				String endDateFinal = dateFormat.format(endDate);

				final Date eDate = dateFormat.parse(endDateFinal);
				final Date cDate = dateFormat.parse(curentDate);

				if (cDate.after(eDate)) {
					formShow = false;
				}
			}
			log.debug("<----ThirdPartyIntegration::thirdpartyDate() Ends---->");
		} catch (ParseException e) {
			log.error("<----ThirdPartyIntegration: thirdpartyDate() Exception:: ----> {}", e);
		}

	}

	public boolean isFormShow() {
		return formShow;
	}

	public void setFormShow(boolean formShow) {
		this.formShow = formShow;
	}

}
