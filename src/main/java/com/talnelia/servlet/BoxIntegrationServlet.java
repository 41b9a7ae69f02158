/*
 * Accepts a POST with a multipart file field "fileToUpload" and a "pagePath" parameter, passes
 * both with the request to the BoxIntegration service, and replies with JSON. The reply is
 * {"Status":"true","boxUrl":...} when the service reports success, and {"Status":"false"} when it
 * reports failure or no file part was sent.
 */
package com.talnelia.servlet;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.talnelia.service.BoxIntegration;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletException;

import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.sling.SlingServlet;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.request.RequestParameter;
import org.apache.sling.api.servlets.SlingAllMethodsServlet;

@SlingServlet(paths = { "/apps/informa/boxServlet" }, methods = { "POST" }, metatype = false)
public class BoxIntegrationServlet extends SlingAllMethodsServlet {

	private static final long serialVersionUID = 7874279122017865804L;

	// Set and cleared through bindBoxService and unbindBoxService below, and null when no service
	// is bound.
	@Reference
	BoxIntegration boxService;

	public void doPost(SlingHttpServletRequest request, SlingHttpServletResponse response)
			throws IOException, ServletException {

		ObjectMapper objMapper = new ObjectMapper();
		Map<String, String> map = new HashMap<String, String>();
		PrintWriter out = response.getWriter();

		String pagePath = request.getParameter("pagePath");

		RequestParameter filePart = request.getRequestParameterMap().getValue("fileToUpload");

		if (filePart != null) {
			// The service answers with a map, and only its first entry is read: the key gives
			// success and the value gives the URL sent back as "boxUrl".
			Map<Boolean, String> boxDetails = boxService.getBoxDetails(request, filePart, pagePath);
			Map.Entry<Boolean, String> mapEntry = boxDetails.entrySet().iterator().next();
			if (mapEntry.getKey()) {
				map.put("Status", "true");
				map.put("boxUrl", mapEntry.getValue());
			} else {
				map.put("Status", "false");
			}
			objMapper.writeValue(out, map);
		} else {
			map.put("Status", "false");
			objMapper.writeValue(out, map);
		}
	}

	protected void bindBoxService(BoxIntegration boxService) {
		this.boxService = boxService;
	}

	// The field is cleared only when the departing service is the one still bound, so a service
	// bound in its place is kept.
	protected void unbindBoxService(BoxIntegration integration) {
		if (this.boxService == integration) {
			this.boxService = null;
		}
	}

}
