/*
 * Rebuilds the demographic question tree under /etc/informareferencedata in the JCR from the JSON
 * that ReferenceDataService returns, and is published as a Runnable service whose
 * scheduler.expression property carries its cron timing. Each run opens an administrative session
 * in run, removes any previous demographicQuestions node, and has storeDataInJcr add a fresh one.
 * That node gets one child per question and, for list-of-values questions, one grandchild per
 * answer. The removal and the rebuild share one session and become visible together at the single
 * save. storeDataInJcr reads the session field, so it works only inside run after the login.
 */
package com.talnelia.service.impl;

import com.talnelia.service.ReferenceDataService;

import java.util.Dictionary;

import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Session;

import org.apache.felix.scr.annotations.Activate;
import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Property;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;
import org.apache.sling.commons.osgi.PropertiesUtil;
import org.apache.sling.jcr.api.SlingRepository;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * immediate = true activates the component as soon as its references are satisfied rather than on
 * first use, and metatype = true exposes the cron expression as editable configuration.
 */
@Component(label = "Informa-GE ReferenceDataUpdationService", description = "This service will update the all the demographic questions and answers in JCR", enabled = true, immediate = true, metatype = true)
@Service(Runnable.class)
public class ReferenceDataUpdationService implements Runnable {

	protected final Logger log = LoggerFactory.getLogger(getClass());
	private static final String DEMOGRAPHIC_NODE_TYPE = "nt:unstructured";
	private static final String DEMOGRAPHIC_QUESTION_CODE = "demographicQuestionCode";
	private static final String DEMOGRAPHIC_ANSWER_CODE = "demographicAnswerCode";
	private static final String DEMOGRAPHIC_QUESTION_TYPE = "demographicQuestionType";
	private static final String SCHEDULER_EXPRESSION = "scheduler.expression";
	/**
	 * Quartz-style fields: second 0, minute 0, hour 10, any day of any month, so the default fires
	 * once a day at 10:00.
	 */
	private static final String DEFAULT_SCHEDULER_EXPRESSION = "0 0 10 * * ? *";

	@Reference
	protected SlingRepository repository;

	/**
	 * State shared by the methods of one run: opened in run, written through by storeDataInJcr,
	 * and logged out in run's finally block.
	 */
	protected Session session;

	@Reference
	ReferenceDataService referenceDataService;

	@Property(name = SCHEDULER_EXPRESSION, label = "Sceduler cron expression", description = "sceduler cron expression to update the reference data in the JCR which is used for demographic questions component", value = DEFAULT_SCHEDULER_EXPRESSION)
	protected String schedulerExpression;

	/**
	 * initialize properties.
	 * 
	 * @param ctx
	 */
	@Activate
	public void activate(ComponentContext ctx) {
		Dictionary<?, ?> properties = ctx.getProperties();
		// Falls back to an empty string when the configuration holds no value for the key.
		this.schedulerExpression = PropertiesUtil.toString(properties.get(SCHEDULER_EXPRESSION), "");
	}

	/**
	 * This service used to update the reference data in JCR for demographic
	 * question component
	 */
	public void run() {
		try {
			// An administrative session is opened on every run and logged out at its end.
			session = repository.loginAdministrative(null);
			Node etcNode = session.getNode("/etc");
			// hasNode takes a path relative to /etc. The removal below is only a pending change of
			// this session, so other sessions still see the old questions until the save.
			if (etcNode.hasNode("informareferencedata/demographicQuestions")) {
				Node parentNode = session.getNode("/etc/informareferencedata/demographicQuestions");
				parentNode.remove();
				Node informaNode = session.getNode("/etc/informareferencedata");
				storeDataInJcr(session.getNode(informaNode.getPath()));
			} else if (etcNode.hasNode("informareferencedata")) {
				Node informaNode = session.getNode("/etc/informareferencedata");
				storeDataInJcr(session.getNode(informaNode.getPath()));
			} else {
				// First run on an empty /etc: the parent is created with a title, and it is saved
				// together with the questions.
				Node informaNode = etcNode.addNode("informareferencedata", DEMOGRAPHIC_NODE_TYPE);
				informaNode.setProperty("title", "informareferencedata");
				storeDataInJcr(session.getNode(informaNode.getPath()));
			}
			// When storeDataInJcr failed, it has dropped the pending changes, so the questions
			// stored before stay as they are.
			session.save();
		} catch (Exception e) {
			// Any failure before save leaves the JCR unchanged.
			log.error("Exception in <--- ReferenceDataUpdationService --->", e);
		} finally {
			if (null != session) {
				session.logout();
			}
		}
	}

	/**
	 * This method used to store the demographic questions in JCR
	 * 
	 * @param referenceDataNode
	 */

	private void storeDataInJcr(Node referenceDataNode) throws RepositoryException {
		try {
			String referenceData = referenceDataService.getReferenceData();
			// Expected shape: informa-reference, then demographicQuestions, then a
			// demographicQuestion array. A missing key, or a value of the wrong kind, makes the
			// getter throw JSONException, which drops the whole rebuild.
			JSONObject totalReferenceData = new JSONObject(referenceData);
			JSONObject informaReference = totalReferenceData.getJSONObject("informa-reference");
			JSONObject rootDemographicQuestion = informaReference.getJSONObject("demographicQuestions");
			JSONArray listOfDemographicQuestions = rootDemographicQuestion.getJSONArray("demographicQuestion");
			// Every node below is created transiently. For example, a question Q1 of type QT_LOV
			// with answers A1 and A2 yields demographicQuestions/Q1/A1 and
			// demographicQuestions/Q1/A2 after the save, each node carrying its code and text as
			// properties.
			Node demographicQuestionsNode = referenceDataNode.addNode("demographicQuestions", DEMOGRAPHIC_NODE_TYPE);
			demographicQuestionsNode.setProperty("title", "Demographic Questions");
			for (int questionIndex = 0; questionIndex < listOfDemographicQuestions
					.length(); questionIndex++) {
				JSONObject question = listOfDemographicQuestions.getJSONObject(questionIndex);
				final Node questionsParentNode = session.getNode(demographicQuestionsNode.getPath());
				// The question code serves both as the child node's name and as a property, so
				// each question is addressed by its code under demographicQuestions.
				Node questionsNode = questionsParentNode.addNode(question.getString(DEMOGRAPHIC_QUESTION_CODE),
						DEMOGRAPHIC_NODE_TYPE);
				questionsNode.setProperty(DEMOGRAPHIC_QUESTION_CODE,
						question.getString(DEMOGRAPHIC_QUESTION_CODE));
				questionsNode.setProperty("demographicQuestionText",
						question.getString("demographicQuestionText"));
				questionsNode.setProperty(DEMOGRAPHIC_QUESTION_TYPE,
						question.getString(DEMOGRAPHIC_QUESTION_TYPE));
				questionsNode.setProperty("fixedDynamicIndicator",
						question.getString("fixedDynamicIndicator"));
				// Only list-of-values questions get answer child nodes; other types keep their
				// answers unread, and may have none.
				if ("QT_LOV".equals(question.getString(DEMOGRAPHIC_QUESTION_TYPE))) {
					// For QT_LOV questions the demographicAnswer key must hold an array; a missing
					// key or a single object throws and abandons the entire update.
					JSONArray demographicAnswerArray = question.getJSONArray("demographicAnswer");
					for (int answerIndex = 0; answerIndex < demographicAnswerArray
							.length(); answerIndex++) {
						JSONObject answer = demographicAnswerArray.getJSONObject(answerIndex);
						final Node answersParentNode = session.getNode(questionsNode.getPath());
						Node answersNode = answersParentNode
								.addNode(answer.getString(DEMOGRAPHIC_ANSWER_CODE), DEMOGRAPHIC_NODE_TYPE);
						answersNode.setProperty(DEMOGRAPHIC_ANSWER_CODE,
								answer.getString(DEMOGRAPHIC_ANSWER_CODE));
						answersNode.setProperty("demographicAnswerText",
								answer.getString("demographicAnswerText"));
					}
				}
			}
		} catch (JSONException je) {
			log.error("JSON Exception in <--- ReferenceDataUpdationService:::storeDataInJcr method --->", je);
			// refresh(false) discards every pending change of the session, including the removal
			// made in run. The save that follows in run therefore writes nothing, and the previous
			// questions remain.
			session.refresh(false);
		} catch (Exception e) {
			log.error("Exception in <--- ReferenceDataUpdationService:::storeDataInJcr method --->", e);
			// Other failures, such as a repository error while adding nodes, are handled the same
			// way; only an exception thrown by refresh itself propagates to run.
			session.refresh(false);
		}
	}

	/**
	 * set repository service
	 * 
	 * @param repository
	 *            sling repository
	 */
	protected void bindRepository(SlingRepository repository) {
		this.repository = repository;
	}

	/**
	 * unset repository service
	 * 
	 * @param repository
	 *            sling repository
	 */
	protected void unbindRepository(SlingRepository repository) {
		// Clears the field only when the departing service is the one currently held, so unbinding
		// an older instance after a newer one was bound keeps the newer one.
		if (this.repository == repository) {
			this.repository = null;
		}
	}

	/**
	 * @param referenceDataService
	 *            referenceDataService to set
	 */
	protected void bindReferenceDataService(ReferenceDataService referenceDataService) {
		this.referenceDataService = referenceDataService;
	}

	/**
	 * unset reference data service
	 * 
	 * @param service
	 */
	protected void unbindReferenceDataService(ReferenceDataService service) {
		// Same identity check as for the repository, so a late unbind of a replaced service leaves
		// the current one in place.
		if (referenceDataService == service) {
			referenceDataService = null;
		}
	}

}
