/*
 * Serves a stored JSON document in answer to GET. doGet opens an administrative resource resolver,
 * reads the jcr:data property of the values.json file's jcr:content node, parses it into a
 * JSONObject and writes it back out. The parse also acts as a check: text that is not a JSON
 * object throws, and nothing is written. The resolver and the Session adapted from it are declared
 * outside the try so the finally block can hand both to CommonUtils for cleanup on every path.
 */
package com.talnelia.servlet;

import com.talnelia.util.CommonUtils;

import javax.jcr.Session;

import javax.servlet.Servlet;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.apache.felix.scr.annotations.sling.SlingServlet;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.resource.LoginException;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.resource.ResourceResolverFactory;
import org.apache.sling.api.resource.ValueMap;
import org.apache.sling.api.servlets.SlingAllMethodsServlet;
import org.apache.sling.commons.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @description This servlet provides the interest list to display in a dropdown
 */
@SlingServlet(paths = { "/apps/informa/interest" }, methods = { "GET" }, generateComponent = false)
@Service({ Servlet.class })
@Component(label = "Dropdown interests provider", description = "This servlet provides list of interests in drop down", enabled = true, immediate = true, metatype = false)
public class InterestServlet extends SlingAllMethodsServlet {

	// Set and cleared only through bindResolverFactory and unbindResolverFactory; if a request
	// arrives while it is null, doGet fails inside the generic catch.
	@Reference
	private ResourceResolverFactory resolverFactory;

	/**
	 * Instantiate a Logger for this class.
	 */
	protected final Logger log = LoggerFactory.getLogger(this.getClass());

	
	private static final long serialVersionUID = 1L;

	@Override
	protected void doGet(final SlingHttpServletRequest request, final SlingHttpServletResponse response) {
		// Both stay null when the login throws, so the cleanup call in finally must accept null
		// arguments.
		Session interestSession = null;
		ResourceResolver resourceResolver = null;
		try {
			final String jsonURL = "/apps/informa/components/form/interest-levels/values.json/jcr:content";
			resourceResolver = resolverFactory.getAdministrativeResourceResolver(null);
			final Resource res = resourceResolver.getResource(jsonURL);
			interestSession = resourceResolver.adaptTo(Session.class);
			// A missing node leaves the response body empty rather than raising an error.
			if (null != res) {
				final ValueMap jcrProp = res.adaptTo(ValueMap.class);
				final String jsonData = jcrProp.get("jcr:data", String.class);
				if (null != jsonData) {
					// A JSONException from text that is not a JSON object lands in the generic
					// catch, so the client gets an empty body and only the log records the
					// failure.
					final JSONObject root = new JSONObject(jsonData);
					response.getWriter().write(root.toString());
				}
			}
		} catch (LoginException le) {
			log.error("<----InterestServlet: doGet() Invalid JSON: LoginException:: ----> {}", le);
			return;

		} catch (Exception e) {
			log.error("<----InterestServlet: doGet() Invalid JSON: Exception:: ----> {}", e);
			// The return runs after the finally block, so cleanup still happens on this path.
			return;

		} finally {
			
			CommonUtils.cleanUpSessions(interestSession, resourceResolver);
		}
	}

	protected void bindResolverFactory(final ResourceResolverFactory resolverFactory) {
		this.resolverFactory = resolverFactory;
	}

	// Clears the field only when the departing factory is the one bound, so a late unbind of an
	// old instance does not erase a newer binding.
	protected void unbindResolverFactory(final ResourceResolverFactory resolverFactory) {
		if (this.resolverFactory == resolverFactory) {
			this.resolverFactory = null;
		}
	}
}
