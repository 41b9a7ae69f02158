/*
 * Sling model that fills four drop-down lists for a form component from child nodes of its own
 * resource, first creating any missing child nodes from JSON master-data files in the repository.
 * The constructor runs init, which adapts the resolver to a JCR session, seeds and saves the
 * missing lists, and then reads each list's children as MultifieldModel entries. Seeding comes
 * before reading, so the first request already sees the new nodes. Failures are logged rather than
 * thrown.
 */
package com.talnelia.components.commons;

import com.talnelia.components.commons.model.MultifieldModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.jcr.Node;
import javax.jcr.RepositoryException;
import javax.jcr.Session;

import org.apache.commons.lang.StringUtils;
import org.apache.felix.scr.annotations.Reference;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolverFactory;
import org.apache.sling.api.resource.ValueMap;
import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONObject;
import org.apache.sling.models.annotations.Model;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Model(adaptables = Resource.class)
public class PersonalInformation {
	/**
	 * Names of the list nodes under the component node. Each name is both created by a create
	 * method and read back by populateDropDownObjects, so the two must match.
	 */
	private static final String ITEM_CHILD_SECURITY_QUESTIONS = "securityQuestions";
	private static final String ITEM_CHILD_GENDERS_LIST = "genders";
	private static final String ITEM_CHILD_COUNTRIES_LIST = "countries";
	private static final String ITEM_CHILD_NATIONALITIES_LIST = "nationalities";
	private static final String UNSTRUCTURED = "nt:unstructured";

	private ArrayList<MultifieldModel> securityQuestions = new ArrayList<MultifieldModel>();
	private ArrayList<MultifieldModel> genders = new ArrayList<MultifieldModel>();
	private ArrayList<MultifieldModel> countries = new ArrayList<MultifieldModel>();
	private ArrayList<MultifieldModel> nationalities = new ArrayList<MultifieldModel>();
	
	protected static final Logger log = LoggerFactory.getLogger(PersonalInformation.class);

	@Reference
	private ResourceResolverFactory resolverFactory;

	private Resource resource;

	@Inject
	public PersonalInformation(@Named("resource") Resource resource) {
		this.resource = resource;
		init();
	}

	/**
	 * Leaves resource null and skips init, so every list stays empty and hasContent returns false.
	 */
	public PersonalInformation() {
	}

	protected void init() {
		Session session = null;
		try {
			session = resource.getResourceResolver().adaptTo(Session.class);
			populateNodesFromJsonRepo(session);
			populateDropDownObjects(securityQuestions, ITEM_CHILD_SECURITY_QUESTIONS);
			populateDropDownObjects(genders, ITEM_CHILD_GENDERS_LIST);
			populateDropDownObjects(countries, ITEM_CHILD_COUNTRIES_LIST);
			populateDropDownObjects(nationalities, ITEM_CHILD_NATIONALITIES_LIST);

		} catch (Exception e) {
			log.error("Error occured::", e);

		}

	}

	/**
	 * Adds one entry per child of the named list node, in child order, by adapting that child to
	 * MultifieldModel. A missing list node leaves the list unchanged.
	 */
	private void populateDropDownObjects(ArrayList<MultifieldModel> dropDownList, String dropDownListObject) {
		Resource itemsResource = resource.getChild(dropDownListObject);
		if (null != itemsResource) {
			Iterable<Resource> multiResources = itemsResource.getChildren();
			for (Resource childResource : multiResources) {
				MultifieldModel multifieldModel = childResource.adaptTo(MultifieldModel.class);
				dropDownList.add(multifieldModel);
			}
		}
	}

	public final List<MultifieldModel> getSecurityQuestions() {
		return this.securityQuestions;
	}

	public final List<MultifieldModel> getGenders() {
		return this.genders;
	}

	public final List<MultifieldModel> getCountries() {
		return this.countries;
	}

	public final List<MultifieldModel> getNationalities() {
		return this.nationalities;
	}

	/**
	 * Only the security questions list is checked, so a component holding just the other three
	 * lists reports no content.
	 */
	public final boolean hasContent() {
		return !securityQuestions.isEmpty();
	}

	/**
	 * Reads the jcr:data property of the resource at jsonURL as text and expects a JSON object
	 * whose "root" array holds one object per option. Entry i becomes child node "i" with the
	 * string under key, plus the string under value when value is non-empty. For example, with
	 * gender and genderCode, entry 0 yields node "0" carrying both properties. Nodes are only
	 * added to the session here; populateNodesFromJsonRepo saves them.
	 */
	public void createNodes(String jsonURL, Node rootNode, String key, String value) throws RepositoryException {
		try {
			Resource res = this.resource.getResourceResolver().getResource(jsonURL);
			ValueMap jcrProp = res.adaptTo(ValueMap.class);
			String jsonData = jcrProp.get("jcr:data", String.class);
			JSONObject object = new JSONObject(jsonData);
			JSONArray jsonArray = object.getJSONArray("root");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String index = Integer.toString(i);
				Node node = rootNode.addNode(index, UNSTRUCTURED);
				node.setProperty(key, jsonObject.getString(key));
				if (!StringUtils.isEmpty(value))
					node.setProperty(value, jsonObject.getString(value));
			}
		} catch (Exception e) {
			log.error("Error occured::createNodes", e);
			// A list that could not be built whole is not kept, so it is built again next time
			rootNode.remove();
		}

	}

	public void populateNodesFromJsonRepo(Session session) {
		try {
			// The resource path decides which lists apply. A path containing personalinformation
			// gets nationalities, countries and genders. A path containing accountinformation or
			// changesecurityanswer gets security questions. A path matching both gets all four.
			if (this.resource.getPath().contains("personalinformation")) {
				createNationalitiesNodes(session);
				createCountriesNodes(session);
				createGendersNodes(session);
			}
			if (this.resource.getPath().contains("accountinformation") || this.resource.getPath().contains("changesecurityanswer")) {
				createSecurityQuestionsNodes(session);
			}

			// A single save persists every node the create methods added. If it fails, the error
			// is logged and the additions are not persisted.
			session.save();
		} catch (Exception e) {
			log.error("Error occured::populateNodesFromJsonRepo", e);
		}
	}

	public void createNationalitiesNodes(Session session) {
		try {
			Node personalInformationNode = session.getNode(this.resource.getPath());
			// The hasNode check makes seeding one-time: once the list node is saved, the JSON file
			// is not read again, so editing the file alone does not change the list.
			if (!personalInformationNode.hasNode(ITEM_CHILD_NATIONALITIES_LIST)) {
				Node rootNode = personalInformationNode.addNode(ITEM_CHILD_NATIONALITIES_LIST, UNSTRUCTURED);
				String jsonURL = "/content/data/informa/masterdata/nationalityMasterData.json/jcr:content";
				createNodes(jsonURL, rootNode, "nationality", "nationalityCode");
			}
		} catch (Exception e) {
			log.error("Error occured Nationality::", e);
		}

	}

	public void createCountriesNodes(Session session) {
		try {
			Node personalInformationNode = session.getNode(this.resource.getPath());
			if (!personalInformationNode.hasNode(ITEM_CHILD_COUNTRIES_LIST)) {
				Node rootNode = personalInformationNode.addNode(ITEM_CHILD_COUNTRIES_LIST, UNSTRUCTURED);
				String jsonURL = "/content/data/informa/masterdata/countriesMasterData.json/jcr:content";
				createNodes(jsonURL, rootNode, "country", "countryCode");
			}
		} catch (Exception e) {
			log.error("Error occured Country::", e);
		}
	}

	public void createSecurityQuestionsNodes(Session session) {
		try {
			Node personalInformationNode = session.getNode(this.resource.getPath());
			if (!personalInformationNode.hasNode(ITEM_CHILD_SECURITY_QUESTIONS)) {
				Node rootNode = personalInformationNode.addNode(ITEM_CHILD_SECURITY_QUESTIONS, UNSTRUCTURED);
				String jsonURL = "/content/data/informa/masterdata/securityQuestionsData.json/jcr:content";
				// An empty value name makes createNodes store only the question text on each node.
				createNodes(jsonURL, rootNode, "securityQuestion", "");
			}
		} catch (Exception e) {
			log.error("Error occured Security Questions::", e);
		}
	}

	public void createGendersNodes(Session session) {
		try {
			Node personalInformationNode = session.getNode(this.resource.getPath());
			if (!personalInformationNode.hasNode(ITEM_CHILD_GENDERS_LIST)) {
				Node rootNode = personalInformationNode.addNode(ITEM_CHILD_GENDERS_LIST, UNSTRUCTURED);
				String jsonURL = "/content/data/informa/masterdata/genderMasterData.json/jcr:content";
				createNodes(jsonURL, rootNode, "gender", "genderCode");
			}
		} catch (Exception e) {
			log.error("Error occured in createGendersNodes", e);
		}
	}

}
