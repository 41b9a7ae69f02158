/*
 * Serves GET requests with the demographic questions alone, as a flat JSON array of
 * {"text","value"} objects. Each object comes from a child node of
 * /etc/informareferencedata/demographicQuestions, with its demographicQuestionText as text and its
 * demographicQuestionCode as value. Reading goes through an administrative resource resolver,
 * released with its session in the finally block via CommonUtils.cleanUpSessions. An absent parent
 * yields one placeholder entry, and any exception, including a missing property, is logged and
 * answered with status 500.
 */
package com.talnelia.servlet;

import com.talnelia.util.CommonUtils;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Session;

import javax.servlet.Servlet;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.apache.felix.scr.annotations.sling.SlingServlet;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.resource.ResourceResolverFactory;
import org.apache.sling.api.servlets.SlingAllMethodsServlet;
import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Service(Servlet.class)
@SlingServlet(paths = { "/apps/informa/demographic/questions" }, methods = { "GET" }, generateComponent = false)
@Component(label = "Demographic questions provider", description = "Servlet returns list of demographic questions in drop down", enabled = true, immediate = true, metatype = false)
public class DemographicQuestionsServlet extends SlingAllMethodsServlet {

	private static final long serialVersionUID = 1L;

	private static final Logger logger = LoggerFactory.getLogger(DemographicQuestionsServlet.class);

	// Injected by SCR through bindResolverFactory and unbindResolverFactory, and null when
	// unbound.
	@Reference
	private ResourceResolverFactory resolverFactory;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.apache.sling.api.servlets.SlingAllMethodsServlet#doGet(org.apache.
	 * sling.api.SlingHttpServletRequest,
	 * org.apache.sling.api.SlingHttpServletResponse)
	 */
	protected void doGet(SlingHttpServletRequest request, SlingHttpServletResponse response) {
		Session session = null;
		ResourceResolver resolver = null;
		try {
			response.setContentType("application/json");

			// An administrative resolver reads the reference data independently of the requesting
			// user, and the finally block closes it.
			resolver = resolverFactory.getAdministrativeResourceResolver(null);
			session = resolver.adaptTo(Session.class);
			Resource demographicNodePath = resolver.getResource("/etc/informareferencedata/demographicQuestions");
			NodeIterator childrenNodes;

			JSONArray listOfQuestions = new JSONArray();

			if (null != demographicNodePath) {
				Node demographicNodes = demographicNodePath.adaptTo(Node.class);
				// Only the direct children are read, so answer nodes beneath each question are
				// ignored. For example, two question nodes give
				// [{"text":"Q1","value":"C1"},{"text":"Q2","value":"C2"}].
				childrenNodes = demographicNodes.getNodes();

				while (childrenNodes.hasNext()) {
					Node questionNode = childrenNodes.nextNode();
					JSONObject question = new JSONObject();

					question.put("text", questionNode.getProperty("demographicQuestionText").getValue().getString());
					question.put("value", questionNode.getProperty("demographicQuestionCode").getValue().getString());
					listOfQuestions.put(question);
				}

			} else {
				// Placeholder entry: the same message goes into both text and value, and no error
				// status is set.
				JSONObject question = new JSONObject();

				question.put("text",
						"Demographic questions are not available in the Java Content Repository");
				question.put("value",
						"Demographic questions are not available in the Java Content Repository");
				listOfQuestions.put(question);
			}
			// The array is written only after it is fully built, so a failure partway writes no
			// body and status 500 is set instead.
			response.getWriter().write(listOfQuestions.toString());

		} catch (Exception e) {
			logger.error("Exception Occured in <-- DynamicDemographicQuestions -->  ", e);
			response.setStatus(SlingHttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		} finally {
			CommonUtils.cleanUpSessions(session, resolver);
		}

	}

	/**
	 * 
	 * protected method to bind the resource Resolver Factory to the respective
	 * Servlet
	 * 
	 * @param resolverFactory
	 */
	protected void bindResolverFactory(ResourceResolverFactory resolverFactory) {
		this.resolverFactory = resolverFactory;
	}

	/**
	 * 
	 * protected method to unbind the resource Resolver Factory from the respective
	 * Servlet
	 * 
	 * @param resolverFactory
	 */
	protected void unbindResolverFactory(ResourceResolverFactory resolverFactory) {
		// Cleared only when the departing factory is the bound one, so a factory bound in its
		// place is kept.
		if (this.resolverFactory == resolverFactory) {
			this.resolverFactory = null;
		}
	}

}
