/*
 * Sling model that exposes the email of the Visitor kept in the HTTP session under the attribute
 * "visitor".
 */
package com.talnelia.components.commons;

import com.talnelia.models.webprofile.Visitor;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.servlet.http.HttpSession;

import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.models.annotations.Model;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Model(adaptables = { SlingHttpServletRequest.class, Resource.class })
public class UserInformation {
	private static final Logger LOG = LoggerFactory.getLogger(UserInformation.class);

	@Inject
	private SlingHttpServletRequest request;

	private String email;

	@PostConstruct
	private void init() {
		LOG.debug("Inside init() UserInformation");
		// Calling getSession creates an HTTP session if the request has none.
		HttpSession session = request.getSession();
		Visitor visitor = (Visitor) session.getAttribute("visitor");
		// Without a stored visitor, email stays null.
		if(visitor!=null)
			email = visitor.getEmail();
	}

	public String getEmail() {
		return email;
	}
}
