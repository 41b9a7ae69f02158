package com.talnelia.components.commons;

import com.day.cq.wcm.api.Page;
import com.day.cq.wcm.api.PageManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang3.StringUtils;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ValueMap;
import org.apache.sling.models.annotations.Model;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This Java class is responsible for getting the datewise data populating in our calendar component.
 *
 * @see com.day.cq.wcm.api.Page
 */
@Model(adaptables = Resource.class)
public class CalendarComponent {

	/** Logger. **/
	protected final Logger log = LoggerFactory.getLogger(getClass());

	/** The resource. */
	private Resource resource;

	/** Calendar Date/Month from/to date. */
	private String dateTime = null;

	/** The start time. */
	private String startTime;

	/** The end time. */
	private String endTime;

	/** The start date. */
	private String startDate;

	/** The end date. */
	private String endDate;

	/** The page title. */
	private String pageTitle;

	/** The Constant DATE_FORMAT. Sample Date Format: 24 April 2021 */
	private static final String DATE_FORMAT = "dd MMMM yyyy";

	/**
	 * Instantiates a new calendar component.
	 *
	 * @param calendarResource
	 *            the calendar resource
	 */
	@Inject
	public CalendarComponent(@Named("resource") final Resource calendarResource) {
		resource = calendarResource;
		init();
	}

	/**
	 * Calling methods inside init.
	 */

	protected void init() {
		this.formatDate();
		this.populatePageTitle();

	}

	/**
	 * Reads the start/end date and time values from the resource properties
	 * and formats them, including the combined date range.
	 */

	private void formatDate() {
		// Only a NullPointerException is caught. A missing startdate or enddate sends control
		// here, dateTime stays null, and hasContent() reports false; start and end times that were
		// already formatted are kept.
		try {
			final ValueMap properties = resource.adaptTo(ValueMap.class);
			final Date startdate = properties.get("startdate", Date.class);
			final Date enddate = properties.get("enddate", Date.class);
			final Date starttime = properties.get("starttime", Date.class);
			final Date endtime = properties.get("endtime", Date.class);
			final DateFormat timeformat = new SimpleDateFormat("hh:mm a");
			final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
			// Retrieving time attributes from jcr nodes.
			if (null != starttime) {
				startTime = timeformat.format(starttime);
			}
			if (null != endtime) {
				endTime = timeformat.format(endtime);
			}
			// Retrieving date attributes from jcr nodes.
			startDate = dateFormat.format(startdate);
			endDate = dateFormat.format(enddate);
			final Calendar calendarStartDate = Calendar.getInstance();
			final Calendar calendarEndDate = Calendar.getInstance();
			calendarStartDate.setTime(startdate);
			calendarEndDate.setTime(enddate);
			DateFormat startDateFormat;
			DateFormat endDateFormat;
			// Based on date attributes expecting two date values for output.
			if (calendarEndDate.get(Calendar.YEAR) != calendarStartDate
					.get(Calendar.YEAR)) {
				startDateFormat = new SimpleDateFormat(DATE_FORMAT);
				endDateFormat = new SimpleDateFormat(DATE_FORMAT);

			} else if (calendarEndDate.get(Calendar.MONTH) != calendarStartDate
					.get(Calendar.MONTH)) {
				startDateFormat = new SimpleDateFormat("dd MMMM");
				endDateFormat = new SimpleDateFormat(DATE_FORMAT);

			} else {
				startDateFormat = new SimpleDateFormat("dd");
				endDateFormat = new SimpleDateFormat(DATE_FORMAT);

			}

			final String parsedStartDate = startDateFormat.format(startdate);
			final String parsedEndDate = endDateFormat.format(enddate);

			// Year and month are compared only, so an end date before the start date still gives a
			// range.
			dateTime = parsedStartDate + " - " + parsedEndDate;
		} catch (final NullPointerException nullpointerException) {
			log.error("Calendar component" + nullpointerException);
			dateTime = null;

		}

	}

	/**
	 * Retrieves the title of the level 2 absolute parent of the authored page.
	 */
	private void populatePageTitle() {
		final PageManager pageManager = resource.getResourceResolver()
				.adaptTo(PageManager.class);
		final Page currentPage = pageManager.getContainingPage(resource);
		// Throws when the containing page has no level 2 ancestor, because getTitle() is then
		// called on null. populatePageTitle() runs after formatDate() and sits outside its try
		// block.
		pageTitle = currentPage.getAbsoluteParent(2).getTitle();

	}

	/**
	 * Gets the start time.
	 *
	 * @return the start time
	 */
	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public String getDateTime() {
		return dateTime;
	}

	public boolean hasContent() {
		// Equivalent to a null check: a non-null dateTime means both dates were present.
		return !StringUtils.equals(dateTime, null);
	}

	/**
	 * Gets the title of the level 2 absolute parent page.
	 *
	 * @return the page title
	 */
	public String getPageTitle() {
		return pageTitle;
	}

}
