/*
 * Serves GET requests with every demographic question under
 * /etc/informareferencedata/demographicQuestions and its answers, as one JSON array. doGet opens
 * an administrative resource resolver and hands the parent resource to
 * getDemographicQuestionsAndAnswers, which walks the question nodes and each question's answer
 * child nodes and returns the array as a string for doGet to write. The finally block releases the
 * session and resolver through CommonUtils.cleanUpSessions on every path. When the parent resource
 * is absent a single placeholder entry is written instead, and any failure is logged and answered
 * with status 500.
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
@SlingServlet(paths = { "/apps/informa/demographic/questionsanswers" }, methods = {
		"GET" }, generateComponent = false)
@Component(label = "Demographic questons and answers provider", description = "Servlet returns list of demographic questions and answers", enabled = true, immediate = true, metatype = false)
public class DemographicQuestionAndAnswerservlet extends SlingAllMethodsServlet {

	private static final long serialVersionUID = 1L;
	private static final Logger logger = LoggerFactory.getLogger(DemographicQuestionAndAnswerservlet.class);

	// Injected by SCR through bindResourceResolverFactory and unbindResourceResolverFactory, and
	// null before binding or after unbinding.
	@Reference
	private ResourceResolverFactory resourceResolverFactory;

	// Keys used in every JSON object this servlet writes: "text" holds the display text and
	// "value" holds the code.
	private static final String DEMOGRAPHIC_ANSWERS_DEFAULT_TEXT_KEY = "text";
	private static final String DEMOGRAPHIC_ANSWERS_DEFAULT_TEXT_VALUE = "value";

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.apache.sling.api.servlets.SlingAllMethodsServlet#doGet(org.apache.
	 * sling.api.SlingHttpServletRequest,
	 * org.apache.sling.api.SlingHttpServletResponse)
	 */
	protected void doGet(SlingHttpServletRequest request, SlingHttpServletResponse response) {
		Session demographicAnswersSession = null;
		ResourceResolver resourceResolver = null;
		try {
			// The content type is set first so it covers both the real list and the placeholder
			// reply.
			response.setContentType("application/json");

			// An administrative resolver reads the reference data independently of the requesting
			// user, and it must be closed in the finally block.
			resourceResolver = resourceResolverFactory.getAdministrativeResourceResolver(null);
			// The session is not read here and is only passed to cleanUpSessions together with the
			// resolver.
			demographicAnswersSession = resourceResolver.adaptTo(Session.class);
			Resource demographicQuestionAnswersPath = resourceResolver
					.getResource("/etc/informareferencedata/demographicQuestions");

			if (null != demographicQuestionAnswersPath) {
				response.getWriter().write(getDemographicQuestionsAndAnswers(demographicQuestionAnswersPath));

			} else {
				// Placeholder reply: one object whose text and value both carry the message,
				// written with no error status.
				JSONObject demoquestion = new JSONObject();
				JSONArray listOfQuestions = new JSONArray();
				demoquestion.put(DEMOGRAPHIC_ANSWERS_DEFAULT_TEXT_KEY,
						"Demographic questions and answers are not available in the Java Content Repository");
				demoquestion.put(DEMOGRAPHIC_ANSWERS_DEFAULT_TEXT_VALUE,
						"Demographic questions and answers are not available in the Java Content Repository");
				listOfQuestions.put(demoquestion);
				response.getWriter().write(listOfQuestions.toString());
			}

		} catch (Exception e) {
			logger.error("Exception in <-- DemographicQuestionAndAnswerservlet -->  : ", e);
			response.setStatus(SlingHttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		} finally {
			CommonUtils.cleanUpSessions(demographicAnswersSession, resourceResolver);
		}

	}

	/**
	 * This method navigate the DemographicQuestions resource and its answers
	 * resource to get properties of DemographicQuestions and its associated answers
	 * 
	 * @param demographicQuestionAnswersPath
	 * @return the questions and their answers as a JSON array string
	 */
	private String getDemographicQuestionsAndAnswers(Resource demographicQuestionAnswersPath) {
		// Each entry pairs a question with its answers. For question "Q1" with code "C1" and
		// answers "A" and "B", the entry is
		// [{"text":"Q1","value":"C1"},[{"text":"A","value":...},{"text":"B","value":...}]].
		JSONArray listOfQuestionsAnswers = new JSONArray();
		try {
			Node node = demographicQuestionAnswersPath.adaptTo(Node.class);
			// Children of the parent node are questions, and children of each question are its
			// answers, both in the order the JCR iterator returns them.
			NodeIterator childrenNodes = node.getNodes();
			while (childrenNodes.hasNext()) {
				Node nodeQuestion = childrenNodes.nextNode();
				NodeIterator childrenAnswerNodes = nodeQuestion.getNodes();
				JSONObject dQuestion = new JSONObject();
				JSONArray questionArray = new JSONArray();
				// A question or answer node lacking one of the four properties makes getProperty
				// throw, which ends the walk in the catch below.
				dQuestion.put(DEMOGRAPHIC_ANSWERS_DEFAULT_TEXT_KEY,
						nodeQuestion.getProperty("demographicQuestionText").getValue().getString());
				dQuestion.put(DEMOGRAPHIC_ANSWERS_DEFAULT_TEXT_VALUE,
						nodeQuestion.getProperty("demographicQuestionCode").getValue().getString());
				questionArray.put(dQuestion);
				JSONArray listOfAnswers = new JSONArray();
				while (childrenAnswerNodes.hasNext()) {
					Node nodeAnswer = childrenAnswerNodes.nextNode();
					JSONObject answer = new JSONObject();
					answer.put(DEMOGRAPHIC_ANSWERS_DEFAULT_TEXT_KEY,
							nodeAnswer.getProperty("demographicAnswerText").getValue().getString());
					answer.put(DEMOGRAPHIC_ANSWERS_DEFAULT_TEXT_VALUE,
							nodeAnswer.getProperty("demographicAnswerCode").getValue().getString());
					listOfAnswers.put(answer);
				}
				questionArray.put(listOfAnswers);
				listOfQuestionsAnswers.put(questionArray);
			}
		} catch (Exception e) {
			logger.error(
					"Exception in <-- DemographicQuestionAndAnswerservlet:::getDemographicQuestionsAndAnswers -->  : ",
					e);
			// Rethrown instead of returning what was gathered, so the caller never writes an
			// incomplete list.
			throw new IllegalStateException("Incomplete demographic questions", e);
		}
		return listOfQuestionsAnswers.toString();
	}

	/**
	 * protected method to bind the resource Resolver Factory to the respective
	 * Servlet
	 * 
	 * @param resourceResolverFactory
	 */
	protected void bindResourceResolverFactory(ResourceResolverFactory resourceResolverFactory) {
		this.resourceResolverFactory = resourceResolverFactory;
	}

	/**
	 * protected method to unbind the resource Resolver Factory from the respective
	 * Servlet
	 * 
	 * @param resourceResolverFactory
	 */
	protected void unbindResourceResolverFactory(ResourceResolverFactory resourceResolverFactory) {
		// Cleared only when the departing factory is the bound one, so a factory bound in its
		// place is kept.
		if (this.resourceResolverFactory == resourceResolverFactory) {
			this.resourceResolverFactory = null;
		}
	}

}
