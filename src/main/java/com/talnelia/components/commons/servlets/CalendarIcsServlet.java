/*
 * Builds an iCalendar file for one event from a JSON array passed in the data request parameter,
 * and sends it to the client as a download. The array is read by position: 0 and 1 are the start
 * and end times, 2 and 3 the start and end dates, 4 the event name, 5 the location and 6 the file
 * name. A single event is built with these, an HTML description listing each day, and a generated
 * UID, then written to the response stream. Any exception along the way is logged and answered
 * with status 400.
 */
package com.talnelia.components.commons.servlets;

import java.io.IOException;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import javax.servlet.Servlet;
import javax.servlet.ServletException;

import net.fortuna.ical4j.data.CalendarOutputter;
import net.fortuna.ical4j.model.Calendar;
import net.fortuna.ical4j.model.DateTime;
import net.fortuna.ical4j.model.component.VEvent;
import net.fortuna.ical4j.model.parameter.XParameter;
import net.fortuna.ical4j.model.property.CalScale;
import net.fortuna.ical4j.model.property.Location;
import net.fortuna.ical4j.model.property.ProdId;
import net.fortuna.ical4j.model.property.Uid;
import net.fortuna.ical4j.model.property.Version;
import net.fortuna.ical4j.model.property.XProperty;
import net.fortuna.ical4j.util.UidGenerator;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Properties;
import org.apache.felix.scr.annotations.Property;
import org.apache.felix.scr.annotations.Service;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.servlets.SlingAllMethodsServlet;
import org.apache.sling.commons.json.JSONArray;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registered as an OSGi service for Sling, which routes GET requests for the calendar resource
 * type to doGet.
 */
@Component(metatype = true)
@Service(Servlet.class)
@Properties({
    @Property(name = "service.description", value = "Service to download calendar of the event"),
    @Property(name = "sling.servlet.resourceTypes", value = "/apps/informa/calendar"),
    @Property(name = "sling.servlet.methods", value = "GET")
})

public class CalendarIcsServlet extends SlingAllMethodsServlet {
	private static final long serialVersionUID = 1L;
	protected final Logger log = LoggerFactory.getLogger(getClass());
	// Used as the time when a time slot is the text null. Lenient parsing with pattern hh turns it
	// into midnight. The HTML rows compare against it to leave the time out, so a time sent as
	// exactly 00:00 AM is also left out.
	private static final String DEFAULT_TIME="00:00 AM";
	
	@Override
	protected final void doGet(SlingHttpServletRequest request, SlingHttpServletResponse response) throws ServletException, IOException {
		try {
			// If the parameter is missing or is not a JSON array, the constructor throws and the
			// catch turns this into a 400 response.
			String data = request.getParameter("data");
			JSONArray jsonArray = new JSONArray(data);
			response.setContentType("text/calendar");
			response.setHeader("Content-Disposition", "attachment;filename="+jsonArray.getString(6)+".ics");
			// The date comes first, then the time, then an AM/PM marker in the default locale,
			// e.g. 25/12/2015 09:30 AM. The marker is required because hh is a 12-hour field.
			DateFormat df = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
			// A JSON null is returned by getString as the text null, which is why the check uses
			// that string.
			String startTime = "null".equals(jsonArray.getString(0)) ? DEFAULT_TIME : jsonArray.getString(0);
			String endTime = "null".equals(jsonArray.getString(1)) ? DEFAULT_TIME : jsonArray.getString(1);
			Date startDate = df.parse(jsonArray.getString(2) + " "+startTime);
			Date endDate = df.parse(jsonArray.getString(3)+" "+endTime);
			Calendar calendar = new Calendar();
			calendar.getProperties().add(new ProdId("-//Ben Fortuna//iCal4j 1.0//EN"));
			calendar.getProperties().add(Version.VERSION_2_0);
			calendar.getProperties().add(CalScale.GREGORIAN);
			// GregorianCalendar and SimpleDateFormat both use the JVM default time zone, so the
			// parsed instants and the day stepping below agree.
			java.util.Calendar startdate = new GregorianCalendar(Locale.getDefault());
			startdate.setTime(startDate);
			java.util.Calendar enddate = new GregorianCalendar(Locale.getDefault());
			enddate.setTime(endDate);
			
			/* Event */
			String eventName = jsonArray.getString(4);
			// The event is built from startdate before the loop below moves startdate forward, so
			// this order must be kept.
			VEvent meeting = new VEvent(new DateTime(
				startdate.getTime()), new DateTime(enddate.getTime()), eventName);
			
			/* Location */
			String location = jsonArray.getString(5);
			meeting.getProperties().add(new Location(location));

			/* HTML Body */
			String htmlEmailBodyStart="<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 3.2//EN\">\n"
									+"<HTML>\n"
									+"<HEAD>\n"
									+"<META NAME=\"Generator\" CONTENT=\"MS Exchange Server version rmj.rmm.rup.rpr\">\n"
									+"<TITLE></TITLE>\n"
									+"</HEAD>\n"
									+"<BODY>\n"
									+"<!-- Converted from text/rtf format -->\n\n"
									+"<P DIR=LTR><SPAN LANG=\"en-gb\"></SPAN>"
									+"<SPAN LANG=\"en-gb\"></SPAN><SPAN LANG=\"en-gb\">"
									+"<FONT SIZE=2 FACE=\"Arial\">Show Timings:</FONT></SPAN>"
									+"<SPAN LANG=\"en-gb\"></SPAN><SPAN LANG=\"en-gb\"></SPAN><SPAN LANG=\"en-gb\"></SPAN>"
									+"</P>\n\n";
			String htmlBody = htmlEmailBodyStart;
			/* Append day and timings in the body */
			while (!(startdate.after(enddate))) {
				String day = startdate.getDisplayName(
						java.util.Calendar.DAY_OF_WEEK, java.util.Calendar.LONG,
						Locale.getDefault());
				SimpleDateFormat formatter = new SimpleDateFormat(
						"dd MMM yyyy");
				String date = formatter.format(startdate.getTime());
				// Each row holds the date, the weekday name and a colon. After that come the start
				// time and a dash, then the end time, and either part is omitted when it equals
				// DEFAULT_TIME.
				htmlBody+= "<P DIR=LTR>"
                        +"<SPAN LANG=\"en-gb\"></SPAN>"
                        +"<SPAN LANG=\"en-gb\"></SPAN>"
                        +"<SPAN LANG=\"en-gb\"><FONT SIZE=2 FACE=\"Arial\">"
                        +date + " " + day+ ":"+(startTime.equals(DEFAULT_TIME)?"":startTime + " - ")+(endTime.equals(DEFAULT_TIME)?"":endTime)
                        +"</FONT></SPAN>"
                        +"<SPAN LANG=\"en-gb\"></SPAN><SPAN LANG=\"en-gb\"></SPAN>"
                        +"<SPAN LANG=\"en-gb\"></SPAN>  </P>\n\n";
				// Adding one DATE keeps the hour and minute, so the loop test still compares full
				// instants.
				startdate.add(java.util.Calendar.DATE, 1);
			}
			
			// The full HTML text goes into the X-ALT-DESC property. Its FMTTYPE parameter marks
			// the value as HTML for clients that read it.
			XProperty alternateRepresentation = new XProperty("X-ALT-DESC",htmlBody);
			alternateRepresentation.getParameters().add(new XParameter("FMTTYPE", "text/html"));
            meeting.getProperties().add(alternateRepresentation);
            
			/* Generate and Assign Uid */
			UidGenerator ug = new UidGenerator("uidGen");
			// ical4j builds the UID from the current time, the pid given above and the local host
			// name.
			Uid uid = ug.generateUid();
			meeting.getProperties().add(uid);
			
			calendar.getComponents().add(meeting);
			OutputStream fout = response.getOutputStream();
			CalendarOutputter outputter = new CalendarOutputter();
			// CalendarOutputter validates by default. A calendar that fails validation throws here
			// and ends in the catch below.
			outputter.output(calendar, fout);
			fout.flush();
			
		  } catch(Exception e) {
			  log.error("Exception Occured" + e);
			  response.sendError(SlingHttpServletResponse.SC_BAD_REQUEST);
		  }
		}
	}
