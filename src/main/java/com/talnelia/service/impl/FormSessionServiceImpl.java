/*
 * Builds the list of sessions for a registration from a submitted form JSON and returns the same
 * RegistrationVO it was given. A session-to-sub-event-type mapping is read as JSON text from a
 * repository node, then communication preferences are set from the form's channel types. The
 * form's selected "sessionCode%@%productCode" ids are matched against session definitions under
 * the page's "multi" child. Matched sessions are tagged with sub-event and edition codes, sessions
 * of other editions are dropped, duplicates are merged, and a default session is added unless an
 * exhibition sub-event session remains.
 */
package com.talnelia.service.impl;

import com.talnelia.components.commons.model.FormSessionModel;
import com.talnelia.models.registration.ContactProductPurchaseVO;
import com.talnelia.models.registration.RegistrationVO;
import com.talnelia.models.registration.SessionVO;
import com.talnelia.service.FormSessionService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.resource.ValueMap;
import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONObject;
import org.apache.sling.jcr.api.SlingRepository;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Component
@Service(value = { FormSessionService.class })
public class FormSessionServiceImpl  implements FormSessionService{

	
	// Injected by the component framework through bindRepository and cleared through
	// unbindRepository.
	@Reference
	private SlingRepository repository;

	protected final Logger log = LoggerFactory.getLogger(this.getClass());

	
	
	/* (non-Javadoc)
	 * @see com.talnelia.service.FormSessionService#getFormSession(com.talnelia.models.registration.RegistrationVO, org.apache.sling.api.resource.ResourceResolver, org.apache.sling.commons.json.JSONObject)
	 */
	@Override
	public RegistrationVO getFormSession(RegistrationVO registrationVO, ResourceResolver resourceResolver ,JSONObject root) {
		
		// Local copy of the default-session decision; it stays true unless a remaining session has
		// sub-event type SET_EXHB, and it decides whether the default session is appended at the
		// end.
		boolean defaultsession  = true;
		
		// Set before any parsing, so the flag reads true when the mapping data is absent or
		// processing fails.
		registrationVO.setDefaultSession(true);
		
		
		ArrayList<SessionVO> listSessionVO = new ArrayList<SessionVO>();
		ArrayList<SessionVO> duplicateListSessionVO = new ArrayList<SessionVO>();
		List<HashMap<String,String>>sessionSubEventTypes = new ArrayList<HashMap<String, String>>();
		// The JSON text is stored in the jcr:data property of this content node, not as structured
		// properties.
		String jsonURL = "/content/data/informa/sessionSubEvent/sessionSubEventType.json/jcr:content";


		Resource res = resourceResolver.getResource(jsonURL);
		ValueMap jcrProp = res.adaptTo(ValueMap.class);
		// When the property is absent, jsonData is null and every step below is skipped, so only
		// the default-session flag and attendance status change.
		String jsonData = jcrProp.get("jcr:data", String.class);
		
		// Replaced with an empty string so the copies made into each session, including the
		// default one, are not null.
		if(registrationVO.getAttendanceStatus()==null){
			registrationVO.setAttendanceStatus("");
		}

		if (jsonData != null) {

			try {

				JSONObject sessionSubEventRoot = new JSONObject(jsonData);
				// The mapping must be a top-level "root" array whose objects carry all three
				// string keys; getString throws on a missing key, which sends control to the catch
				// block with no session list set.
				JSONArray sessionSubEventTypeArray = sessionSubEventRoot.getJSONArray("root");
				for (int i = 0; i < sessionSubEventTypeArray.length(); i++) {
					
					HashMap<String, String> sessionSubEventType = new HashMap<String, String>();
					JSONObject jsonObject = sessionSubEventTypeArray.getJSONObject(i);

					String evntEditionCode ="";

					String sessionCode = "";

					String subEventTypeCode = "";
					
					evntEditionCode = jsonObject.getString("evntEditionCode");
					sessionCode = jsonObject.getString("sessionCode");
					subEventTypeCode = jsonObject.getString("subEventTypeCode");
					
					sessionSubEventType.put("evntEditionCode", evntEditionCode);
					sessionSubEventType.put("sessionCode", sessionCode);
					sessionSubEventType.put("subEventTypeCode", subEventTypeCode);
					sessionSubEventTypes.add(sessionSubEventType);
					
				}
				
				// Preferences start at "No" and are switched to "Yes" per matching channel below;
				// a mapping parse failure above leaves them untouched.
				registrationVO.setPrefrenceCenter(true);
				registrationVO.setPhonePreference("No");
				registrationVO.setDirectPostPreference("No");
				registrationVO.setSmsPreference("No");
				
				// The channel value may be a single value or an array; both are normalised to a
				// JSONArray so one loop handles them, e.g. "CH_SMS" becomes ["CH_SMS"] and sets
				// the SMS preference to "Yes".
				if (root.has("communicationChannelType")) 
				{
					Object communicationChannelType = root.get("communicationChannelType");

					JSONArray communicationPreferedChannelsType = new JSONArray();
					if (communicationChannelType instanceof JSONArray) {
						communicationPreferedChannelsType = (JSONArray) communicationChannelType;

					} else if (communicationChannelType instanceof JSONObject) {
						communicationPreferedChannelsType.put(communicationChannelType);
					}

					else {
						communicationPreferedChannelsType.put(communicationChannelType);
					}
					
					// Comparisons ignore case and any unrecognised channel is ignored, so
					// unmatched channels keep "No".
					for(int k=0;k<communicationPreferedChannelsType.length();k++)
					{
						if("CH_PHONE".equalsIgnoreCase(communicationPreferedChannelsType.get(k).toString()))
						{
							registrationVO.setPhonePreference("Yes");
						}
						if("CH_DIRECTPOST".equalsIgnoreCase(communicationPreferedChannelsType.get(k).toString()))
						{
							registrationVO.setDirectPostPreference("Yes");
						}
						if("CH_SMS".equalsIgnoreCase(communicationPreferedChannelsType.get(k).toString()))
						{
							registrationVO.setSmsPreference("Yes");
						}
					}
				}
				if (root.has("formSessionId")) 
				{
					
				
					ArrayList<String> sessionCodeProduct = new ArrayList<String>();
					// pagePath is read only when formSessionId exists; if it is missing, getString
					// throws and processing ends in the catch block.
					Resource resource = resourceResolver.getResource(root.getString("pagePath"));
								
					// Each child of "multi" describes one session offered on the page; without
					// that child no form sessions are matched and only the default-session logic
					// applies.
					Resource itemsResource = resource.getChild("multi");
					
					if(null!=itemsResource)
					{
						Iterable<Resource> multiResources = itemsResource.getChildren();
						Object formSessionId = root.get("formSessionId");
						
						// As with channel types, a single selected id and an array of ids are both
						// turned into one array of strings.
						JSONArray formSessionIdArray = new JSONArray();
						if (formSessionId instanceof JSONArray) 
						{
							formSessionIdArray = (JSONArray) formSessionId;
						}
						else if (formSessionId instanceof JSONObject) 
						{
							formSessionIdArray.put(formSessionId);
						}
						else {
							formSessionIdArray.put(formSessionId);
						}
						
						for(int i=0;i<formSessionIdArray.length();i++)
						{
							
							sessionCodeProduct.add(formSessionIdArray.get(i).toString());
						}
						
						for(Resource childResource:multiResources)
						{
							
							List<ContactProductPurchaseVO> listContactProductPurchaseVO = new  ArrayList<ContactProductPurchaseVO>();
							FormSessionModel sessionModel = childResource.adaptTo(FormSessionModel.class);
							
							// The "No_Value" marker keeps the concatenation below working when the
							// code is null. It also stops the purchase list from being attached
							// below.
							if(null==sessionModel.getProductCode())
							{
								sessionModel.setProductCode("No_Value");
							}
							
							// Every selected id is compared against this session, so the same id
							// submitted twice yields two SessionVOs that the merge step later
							// folds together.
							for(int i=0;i<sessionCodeProduct.size();i++)
							{
								
								// selected ids have the form "<sessionCode>%@%<productCode>"
								if(sessionCodeProduct.get(i).equals(sessionModel.getSessionCode().concat("%@%").concat(sessionModel.getProductCode())))
								{
									SessionVO sessionVO = new SessionVO();
									ContactProductPurchaseVO contactProductPurchaseVO = new  ContactProductPurchaseVO();
									sessionVO.setSessionName(sessionModel.getSessionName());
									sessionVO.setSessionCode(sessionModel.getSessionCode());
									sessionVO.setActionDateTime(registrationVO.getActionDateTime());
									sessionVO.setSessionType("");
									sessionVO.setActionDateTime(registrationVO.getActionDateTime());
									sessionVO.setArrivalDate(registrationVO.getArrivalDate());
									sessionVO.setDepartureDate(registrationVO.getDepartureDate());
									sessionVO.setRegistrationMethod(registrationVO.getRegistrationMethod());
									sessionVO.setRegistrationStatus(registrationVO.getRegistrationStatus());
									// Placeholder visitor types on the session definition fall
									// back to the registration's visitor type, and the model is
									// updated so the fallback sticks.
									if("No_Value".equalsIgnoreCase(sessionModel.getSessionVisitorType()) || "Please Select an Event Relationship".equalsIgnoreCase(sessionModel.getSessionVisitorType()))
									{
										sessionModel.setSessionVisitorType(registrationVO.getVisitorType());
									}
									sessionVO.setVisitorType(sessionModel.getSessionVisitorType());
									sessionVO.setPurchasingBudget(registrationVO.getPurchasingBudget());
									sessionVO.setAttendanceStatus(registrationVO.getAttendanceStatus());
									sessionVO.setPriorityCode(registrationVO.getPriorityCode());
									sessionVO.setContentDownload(registrationVO.getContentDownload());
									sessionVO.setContentType(registrationVO.getContentType());
									
									contactProductPurchaseVO.setInformaProductCode("");
									// The limit of -1 keeps trailing empty parts, so "S1%@%"
									// splits to ["S1", ""] and index 1 always exists for a matched
									// id; "S1%@%P9" gives product code P9.
									String[] productCode = sessionCodeProduct.get(i).split("%@%", -1);
									
									contactProductPurchaseVO.setInformaProductCode(productCode[1]);
									contactProductPurchaseVO.setPurchaseAmount(sessionModel.getSessionPrice());
									contactProductPurchaseVO.setPriceRate(sessionModel.getSessionPriceRate());
									contactProductPurchaseVO.setStatus("Active");
									contactProductPurchaseVO.setQuantity("1");
									contactProductPurchaseVO.setProductPromotionCode("");
									contactProductPurchaseVO.setProductPurchaseStatus("");
									contactProductPurchaseVO.setProductType("");
									contactProductPurchaseVO.setPaymentStatus("Not Paid");
									contactProductPurchaseVO.setProductName(registrationVO.getProductName());
									contactProductPurchaseVO.setPriceRate(sessionModel.getSessionPriceRate());
									contactProductPurchaseVO.setPaymentMethod(registrationVO.getPaymentMethod());
									contactProductPurchaseVO.setPurchaseAmount(sessionModel.getSessionPrice());
									
									listContactProductPurchaseVO.add(contactProductPurchaseVO);
									// A purchase is built for every match, but the list is
									// attached only when the session had a real product code, so
									// "No_Value" sessions carry no purchase list from here.
									if(!"No_Value".equalsIgnoreCase(sessionModel.getProductCode())){
										sessionVO.setListContactProducrPurchaseVO(listContactProductPurchaseVO);

									}
									listSessionVO.add(sessionVO);
								}
								
							}
						}
					}
					}
				// Tags each session with the codes of mapping entries for its session code and the
				// registration's edition, comparing case-insensitively; when several entries
				// match, the last one wins.
				for (int i = 0; i < listSessionVO.size(); i++) {
					for (int j = 0; j < sessionSubEventTypes.size(); j++) {
						
						if (listSessionVO.get(i).getSessionCode().equalsIgnoreCase(sessionSubEventTypes.get(j).get("sessionCode"))
								&& registrationVO.getEventEditionCode().equalsIgnoreCase(sessionSubEventTypes.get(j).get("evntEditionCode"))) {
							
							listSessionVO.get(i).setSubEventTypeCode(sessionSubEventTypes.get(j).get("subEventTypeCode"));
							listSessionVO.get(i).setEventEditionCode(sessionSubEventTypes.get(j).get("evntEditionCode"));
						}
						
					}
				}	
				
					// Walks backwards so removing by index does not skip the next element.
					// Sessions not tagged above keep SessionVO's own edition code and are removed
					// unless it equals the registration's.
					for (int i = listSessionVO.size() - 1; i >= 0; i--) {
							if (!registrationVO.getEventEditionCode().equalsIgnoreCase(listSessionVO.get(i).getEventEditionCode())) {
								listSessionVO.remove(i);
							}
						}
					
				
				for (int i = 0; i < listSessionVO.size(); i++) {
							
					// Any remaining exhibition sub-event session turns off both the local flag and
					// the registration's default-session flag.
					if ("SET_EXHB".equalsIgnoreCase(listSessionVO.get(i).getSubEventTypeCode())) {
							   defaultsession = false;
							   registrationVO.setDefaultSession(false);
						}
					}
					
				
				// merge sessions with the same code into the first occurrence
				for(int i=0;i< listSessionVO.size();i++){
					
					for(int j=i+1; j< listSessionVO.size() ; j++){
						
						if(listSessionVO.get(i).getSessionCode().equalsIgnoreCase(listSessionVO.get(j).getSessionCode())){
							
							// This appends to the earlier session's purchase list. That list is
							// the one attached above, so that session must have had a real
							// product code.
							if(listSessionVO.get(j).getListContactProducrPurchaseVO().size()>0)
								listSessionVO.get(i).getListContactProducrPurchaseVO().add(listSessionVO.get(j).getListContactProducrPurchaseVO().get(0));
							
							// Later duplicates are collected rather than removed in place, which
							// keeps the indices of both loops valid; only the first purchase of
							// each duplicate is carried over.
							duplicateListSessionVO.add(listSessionVO.get(j));
							
						} 
					}
				}
				
				// Removes the collected duplicates after the loops so the first occurrence of each
				// session code is kept.
				listSessionVO.removeAll(duplicateListSessionVO);
				
				// The default session takes its dates, status and content fields from the
				// registration itself rather than from a page session definition.
				if(defaultsession){ 
					
					List<ContactProductPurchaseVO> listContactProductPurchaseVO = new  ArrayList<ContactProductPurchaseVO>();
					SessionVO sessionVO = new SessionVO();
					ContactProductPurchaseVO contactProductPurchaseVO = new  ContactProductPurchaseVO();
					sessionVO.setSessionType(""); 
					sessionVO.setRegistrationMethod(registrationVO.getRegistrationMethod());
					sessionVO.setRegistrationStatus(registrationVO.getRegistrationStatus());
					sessionVO.setActionDateTime(registrationVO.getActionDateTime());
					sessionVO.setArrivalDate(registrationVO.getArrivalDate());
					sessionVO.setDepartureDate(registrationVO.getDepartureDate());
					sessionVO.setPurchasingBudget(registrationVO.getPurchasingBudget());
					sessionVO.setAttendanceStatus(registrationVO.getAttendanceStatus());
					sessionVO.setPriorityCode(registrationVO.getPriorityCode());
					sessionVO.setContentDownload(registrationVO.getContentDownload());
					sessionVO.setContentType(registrationVO.getContentType());
					// Null and placeholder default visitor types fall back to the registration's
					// visitor type, and the registration is updated with that value.
					if(null==registrationVO.getDefaultSessionVistorType() || "No_Value".equalsIgnoreCase(registrationVO.getDefaultSessionVistorType())|| "Please Select an Event Relationship".equalsIgnoreCase(registrationVO.getDefaultSessionVistorType()))
					{
						registrationVO.setDefaultSessionVistorType(registrationVO.getVisitorType());
					}
					sessionVO.setVisitorType(registrationVO.getDefaultSessionVistorType());
					// The purchase uses the registration's product code when present, otherwise
					// the default product code.
					if(null!=registrationVO.getInformaProductCode())
						contactProductPurchaseVO.setInformaProductCode(registrationVO.getInformaProductCode());
					else{
						contactProductPurchaseVO.setInformaProductCode(registrationVO.getDefaultProductCode());
					}
					contactProductPurchaseVO.setStatus("Active");
					contactProductPurchaseVO.setQuantity("1");
					contactProductPurchaseVO.setProductPromotionCode("");
					contactProductPurchaseVO.setProductPurchaseStatus("");
					contactProductPurchaseVO.setProductType("");
					contactProductPurchaseVO.setPaymentStatus("Not Paid");
					contactProductPurchaseVO.setProductName(registrationVO.getProductName());
					contactProductPurchaseVO.setPaymentMethod(registrationVO.getPaymentMethod());
					// When none of the four default session fields is set, a fixed exhibition
					// session with empty price and rate is used; if any one is set, all four are
					// copied, including null ones.
					if(registrationVO.getDefaultSessionPriceRate() == null
							&& registrationVO.getDefaultSessionPrice() == null
							&& registrationVO.getDefaultSessionCode() ==null
							&& registrationVO.getDefaultSessionName() ==null)
					{
						contactProductPurchaseVO.setPriceRate("");
						contactProductPurchaseVO.setPurchaseAmount("");
						sessionVO.setSessionCode("S_EXHB");
						sessionVO.setSessionName("Exhibition");
					}
					else
					{
					contactProductPurchaseVO.setPriceRate(registrationVO.getDefaultSessionPriceRate());
					contactProductPurchaseVO.setPurchaseAmount(registrationVO.getDefaultSessionPrice());
					sessionVO.setSessionCode(registrationVO.getDefaultSessionCode());
					sessionVO.setSessionName(registrationVO.getDefaultSessionName());
					}
					listContactProductPurchaseVO.add(contactProductPurchaseVO);
					// The purchase list is attached only when at least one product code is known,
					// mirroring the rule for page sessions.
					if(null!=registrationVO.getInformaProductCode() || null!=registrationVO.getDefaultProductCode())
					{
						sessionVO.setListContactProducrPurchaseVO(listContactProductPurchaseVO);
					}
					listSessionVO.add(sessionVO);
				}
				
									
								// Reached only when every step succeeds, so a failure leaves the
								// registration's session list as it was.
								registrationVO.setListSessionVO(listSessionVO);
			}
							catch (Exception e) 
							{
								// Parsing or lookup errors are logged and swallowed; the caller
								// still gets the registration with whatever fields were set before
								// the failure.
								log.error("<----FormValidationServlet: doPost() Invalid JSON: Exception:: ----> {}", e);
							}
			}
		return registrationVO;
	}
	
	
	
	/**
	 * Set Repository
	 * @param repository
	 */
	protected void bindRepository(SlingRepository repository) {
		// Called by the component framework when the repository reference becomes available.
		this.repository = repository;
	}

	/**
	 * Unset Repository
	 * @param repository
	 */	
	protected void unbindRepository(SlingRepository repository) {
		// Clears the field only when the departing service is the one held, so unbinding an older
		// reference does not drop a newer binding.
		if (this.repository == repository) {
			this.repository = null;
		}
	}

}
