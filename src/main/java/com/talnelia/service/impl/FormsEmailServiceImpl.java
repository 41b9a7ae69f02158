/*
 * Builds and sends up to two HTML emails for a submitted registration form: one to the marketer
 * recipient lists and one to the registrant. sendMail flattens the RegistrationVO into a string
 * map with Jackson and strips control, addressing and sensitive keys. It then builds separate
 * ordered maps for session and product rows, SIC codes, demographic answers, interest levels and
 * communication preferences. The marketer mail renders a repository template with Velocity using
 * all those maps; the end-user mail renders either a page's text property with Velocity or an
 * nt:file through the CQ MailTemplate with the form data as lookup. Both are sent through the
 * HtmlEmail gateway of MessageGatewayService, any exception is only logged, and an administrative
 * resolver opened for the end-user mail is closed in finally.
 */
package com.talnelia.service.impl;

import com.day.cq.commons.mail.MailTemplate;
import com.day.cq.mailer.MessageGateway;
import com.day.cq.mailer.MessageGatewayService;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.talnelia.components.commons.model.EmailDataContainer;
import com.talnelia.models.registration.ContactProductPurchaseVO;
import com.talnelia.models.registration.RegistrationVO;
import com.talnelia.models.registration.SessionVO;
import com.talnelia.service.FormsEmailService;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.Session;

import org.apache.commons.lang.text.StrLookup;
import org.apache.commons.mail.HtmlEmail;
import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.resource.ResourceResolverFactory;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.app.VelocityEngine;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registered through the Felix SCR annotations as an OSGi component exposed under the
 * FormsEmailService interface. No request data is kept in fields: the only fields that change
 * after activation are the two service references.
 */
@Component
@Service(value = FormsEmailService.class)
public class FormsEmailServiceImpl implements FormsEmailService {

    /**
     * Used only to open the administrative resolver that reads the end-user template. SCR sets and
     * clears it through bindResolverFactory and unbindResolverFactory.
     */
    @Reference
    private ResourceResolverFactory resolverFactory;

    /**
     * Supplies the HtmlEmail gateway that both mails are sent through. It is set and cleared
     * through bindMessageGatewayService and unbindMessageGatewayService.
     */
    @Reference
    private MessageGatewayService messageGatewayService;

    /**
     * Logger named after the runtime class, so a subclass logs under its own name.
     */
    protected final Logger log = LoggerFactory.getLogger(this.getClass());

    /**
     * The same key is used in the flattened form map, in formData and in the end-user Velocity
     * context, so a template placeholder named title resolves the same way in both rendering
     * paths.
     */
    private static final String TITLE = "title";
    private static final String EVENT_EDITION_LONGNAME = "eventEditionLongName";

    /**
     * Pairs each constant with a string: some are setting names, while EMAIL_CONTENT_NODE and
     * EMAIL_SUBJECT_NODE are relative node paths meant to be appended to a page path.
     */
    protected enum Arguments {
        PROCESS_ARGS("PROCESS_ARGS"),
        CONTENT_REVIEW_TEMPLATE_PATH("contentReviewMailTemplatePath"),
        CHANGES_REQUIRED_TEMPLATE_PATH("changesRequiredMailTemplatePath"),
        /**
         * Appended to a cq:Page template path to reach the text component whose "text" property
         * holds the end-user mail body.
         */
        EMAIL_CONTENT_NODE("/jcr:content/par/text"),
        EMAIL_SUBJECT_NODE("/jcr:content/par/emailtemplate"),
        DATE_FORMAT("dateFormat"),
        REVIEWERS_GROUP("reviewersGroup");

        private String argumentName;

        Arguments(String argumentName) {
            this.argumentName = argumentName;
        }

        public String getArgumentName() {
            return this.argumentName;
        }
    }

    /**
     * Sends the marketer mail when marketerEmailCheck is true and mailToList is non-empty, then
     * the end-user mail when emailCheck is true. Both sends share one try block, so a failure
     * while building or sending the marketer mail also skips the end-user mail. The method writes
     * defaults and opt-in codes back into registrationVO, so the caller sees a changed object
     * afterwards.
     */
    @Override
    public void sendMail(RegistrationVO registrationVO, ResourceResolver resourceResolver) {

        log.debug("FormsEmailServiceImpl:sendMail--> Entry");
        ResourceResolver enduserResourceResolver = null;
        try {
               // If either getter yields null, unboxing in the later if conditions throws a
               // NullPointerException. The outer catch only logs it, and no mail is sent.
               Boolean emailCheck = registrationVO.isEmailCheck();
               Boolean marketerEmailCheck = registrationVO.isMarketerEmailCheck();

            String emailSubject;
            String emailFrom;
            String businessEmailAddress = null;
            String personalEmailAddress = null;

            ObjectMapper mapper = new ObjectMapper();
            String emailTemplate = registrationVO.getTemplate();
            String marketerTemplate = registrationVO.getMarketerTemplate();
            // A subject equal to the text "null", in any case, gets the fixed default subject. A
            // real null reference does not match this test and passes through unchanged.
            if ("null".equalsIgnoreCase((registrationVO.getSubject()))) {
                emailSubject = "Informa Mail";
            } else {
                emailSubject = registrationVO.getSubject();
            }
            // Same rule as the subject: only the text "null" selects the fixed default sender.
            if ("null".equalsIgnoreCase((registrationVO.getFrom()))) {
                emailFrom = "sender@events.example";
            } else {
                emailFrom = registrationVO.getFrom();
            }

            // The locals stay null unless the VO has a value. The end-user mail later uses the
            // personal address and falls back to the business one.
            if (registrationVO.getPersonalEmailAddress() != null) {
                personalEmailAddress = registrationVO.getPersonalEmailAddress();
            }
            if (registrationVO.getBusinessEmailAddress() != null) {
                businessEmailAddress = registrationVO.getBusinessEmailAddress();
            }

                // Written back into the VO before Jackson flattens it, so the form map holds "NA"
                // rather than null, and the end-user context later gets "NA" as transactionID.
                if (registrationVO.getTransactionID() == null) {
                    registrationVO.setTransactionID("NA");
                }

                    // An empty title makes the end-user branch fall into its blank-title case
                    // instead of reading a null.
                    if(registrationVO.getTitle() == null){
                        registrationVO.setTitle("");
                    }

            // The text "null" selects the default end-user template. Any other value is used as a
            // repository path as given.
            if ("null".equalsIgnoreCase((emailTemplate))) {
                emailTemplate = "/content/data/informa/template/formEmailTemplate/en.html";
            }
            if ("null".equalsIgnoreCase((marketerTemplate))) {
                marketerTemplate = "/content/data/informa/template/formEmailTemplate/marketer.html";
            }

            // convertValue maps the VO's bean properties to a map keyed by their JSON property
            // names. Under the raw HashMap, lists and flags keep their Jackson types despite the
            // String type here. The formData loop below relies on every value left after the
            // removals being a String or null.
            Map<String, String> map = mapper.convertValue(registrationVO, HashMap.class);
                if (map.containsKey(TITLE) && map.get(TITLE).isEmpty()) {
                    map.put(TITLE, "");
                }

            // Both templates are resolved with the caller's resolver. The end-user branch later
            // takes only this resource's path and resolves it again under an administrative
            // resolver.
            Resource enduserTemplateRsrc = resourceResolver.getResource(emailTemplate);
            Resource marketerTemplateRsrc = resourceResolver.getResource(marketerTemplate);
            // Removes form-control fields, addressing and template settings, the password, and the
            // inputs that get their own maps below (sessions, SIC codes, demographics, interest
            // and preferences). What remains becomes documentList in the marketer template.
            // Removing a key that is absent has no effect.
            map.remove("formSubmit");
            map.remove("redirectPage");
            map.remove("template");
            map.remove("emailCheck");
            map.remove("marketerEmailCheck");
            map.remove(":formid");
            map.remove("_charset_");
            map.remove("from");
            map.remove("bccList");
            map.remove("ccList");
            map.remove("marketerTemplate");
            map.remove(":cq_csrf_token");
            map.remove("subject");
            map.remove(":formstart");
            map.remove("mailToList");
            map.remove("listSessionVO");
            map.remove("natureOfBusiness");
            map.remove("interestLevel");
            map.remove("sessionPrice");
            map.remove("paymentMethod");
            map.remove("demographicQuestions");
            map.remove("defaultSessionCode");
            map.remove("defaultSessionName");
            map.remove("password");
            map.remove("marketingOptIn");
            map.remove("marketingOptInPrefType");
            map.remove("similarEventsOptIn");
            map.remove("similarEventsOptInPrefType");
            map.remove("thirdPartyOptIn");
            map.remove("thirdPartyOptInPrefType");
            map.remove("emailPreference");
            map.remove("phonePreference");
            map.remove("directPostPreference");
            map.remove("smsPreference");
            map.remove("prefrenceCenter");
            map.remove("registrationCheck");
            map.remove("defaultSession");



            //sessionData
            List<SessionVO> listSessionVO = registrationVO.getListSessionVO();
            // A LinkedHashMap keeps insertion order, so rows come out session by session with each
            // session's products after it. Each session opens with a "Session n" row whose value
            // is the fixed text "SessionValue" rather than data. listSessionVO must not be null;
            // otherwise the loop throws and only the outer catch handles it.
            Map<String, String> sessionData = new LinkedHashMap<String, String>();
            for (int i = 0; i < listSessionVO.size(); i++) {
                List<ContactProductPurchaseVO> listcontactProductPurchaseVO = listSessionVO.get(i).getListContactProducrPurchaseVO();
                sessionData.put("Session " + (i + 1), "SessionValue");
                // A session field gets a row only when it is non-null and non-empty, and its key
                // carries the 1-based session number. For example, the code of the second session
                // is stored under "Session Code 2".
                if (listSessionVO.get(i).getSessionName() != null && !"".equals(listSessionVO.get(i).getSessionName()))
                    sessionData.put("Session Name " + (i + 1), listSessionVO.get(i).getSessionName());
                if (listSessionVO.get(i).getSessionCode() != null && !"".equals(listSessionVO.get(i).getSessionCode()))
                    sessionData.put("Session Code " + (i + 1), listSessionVO.get(i).getSessionCode());
                if (listSessionVO.get(i).getSessionType() != null && !"".equals(listSessionVO.get(i).getSessionType()))
                    sessionData.put("Session Type " + (i + 1), listSessionVO.get(i).getSessionType());
                if (listSessionVO.get(i).getActionDateTime() != null && !"".equals(listSessionVO.get(i).getActionDateTime()))
                    sessionData.put("Session Action Date Time " + (i + 1), listSessionVO.get(i).getActionDateTime());
                if (listSessionVO.get(i).getArrivalDate() != null && !"".equals(listSessionVO.get(i).getArrivalDate()))
                    sessionData.put("Session Arrival Date " + (i + 1), listSessionVO.get(i).getArrivalDate());
                if (listSessionVO.get(i).getDepartureDate() != null && !"".equals(listSessionVO.get(i).getDepartureDate()))
                    sessionData.put("Session Departure Date " + (i + 1), listSessionVO.get(i).getDepartureDate());
                if (listSessionVO.get(i).getVerifiedDate() != null && !"".equals(listSessionVO.get(i).getVerifiedDate()))
                    sessionData.put("Session Verified Date " + (i + 1), listSessionVO.get(i).getVerifiedDate());
                if (listSessionVO.get(i).getRegistrationMethod() != null && !"".equals(listSessionVO.get(i).getRegistrationMethod()))
                    sessionData.put("Session Registration Method " + (i + 1), listSessionVO.get(i).getRegistrationMethod());
                if (listSessionVO.get(i).getRegistrationStatus() != null && !"".equals(listSessionVO.get(i).getRegistrationStatus()))
                    sessionData.put("Session Registration Status " + (i + 1), listSessionVO.get(i).getRegistrationStatus());
                if (listSessionVO.get(i).getVisitorType() != null && !"".equals(listSessionVO.get(i).getVisitorType()))
                    sessionData.put("Session Visitor Type " + (i + 1), listSessionVO.get(i).getVisitorType());

                for (int j = 0; j < listcontactProductPurchaseVO.size(); j++) {
                    // Each product of the session has rows of its own
                    String product = (i + 1) + "." + (j + 1);
                    if (listcontactProductPurchaseVO.get(j).getProductName() != null && !"".equals(listcontactProductPurchaseVO.get(j).getProductName()) && !"null".equalsIgnoreCase(listcontactProductPurchaseVO.get(j).getProductName()))
                        sessionData.put("Product Name " + product, listcontactProductPurchaseVO.get(j).getProductName());
                    if (listcontactProductPurchaseVO.get(j).getProductType() != null && !"".equals(listcontactProductPurchaseVO.get(j).getProductType()))
                        sessionData.put("Product Type " + product, listcontactProductPurchaseVO.get(j).getProductType());
                    if (listcontactProductPurchaseVO.get(j).getProductPurchaseStatus() != null && !"".equals(listcontactProductPurchaseVO.get(j).getProductPurchaseStatus()))
                        sessionData.put("Product Purchase Status " + product, listcontactProductPurchaseVO.get(j).getProductPurchaseStatus());
                    if (listcontactProductPurchaseVO.get(j).getProductPromotionCode() != null && !"".equals(listcontactProductPurchaseVO.get(j).getProductPromotionCode()))
                        sessionData.put("Product Promotion Code " + product, listcontactProductPurchaseVO.get(j).getProductPromotionCode());
                    if (listcontactProductPurchaseVO.get(j).getPurchaseAmount() != null && !"".equals(listcontactProductPurchaseVO.get(j).getPurchaseAmount()))
                        sessionData.put("Purchase Amount " + product, listcontactProductPurchaseVO.get(j).getPurchaseAmount());
                    if (listcontactProductPurchaseVO.get(j).getQuantity() != null && !"".equals(listcontactProductPurchaseVO.get(j).getQuantity()))
                        sessionData.put("Quantity " + product, listcontactProductPurchaseVO.get(j).getQuantity());
                    if (listcontactProductPurchaseVO.get(j).getStatus() != null && !"".equals(listcontactProductPurchaseVO.get(j).getStatus()))
                        sessionData.put("Status " + product, listcontactProductPurchaseVO.get(j).getStatus());
                    if (listcontactProductPurchaseVO.get(j).getPriceRate() != null && !"".equals(listcontactProductPurchaseVO.get(j).getPriceRate()))
                        sessionData.put("Price Rate " + product, listcontactProductPurchaseVO.get(j).getPriceRate());
                    if (listcontactProductPurchaseVO.get(j).getInformaProductCode() != null && !"".equals(listcontactProductPurchaseVO.get(j).getInformaProductCode()))
                        sessionData.put("Informa Product Code " + product, listcontactProductPurchaseVO.get(j).getInformaProductCode());
                    if (listcontactProductPurchaseVO.get(j).getPaymentMethod() != null && !"".equals(listcontactProductPurchaseVO.get(j).getPaymentMethod()))
                        sessionData.put("Payment Method " + product, listcontactProductPurchaseVO.get(j).getPaymentMethod());
                    if (listcontactProductPurchaseVO.get(j).getPaymentStatus() != null && !"".equals(listcontactProductPurchaseVO.get(j).getPaymentStatus()))
                        sessionData.put("Payment Status " + product, listcontactProductPurchaseVO.get(j).getPaymentStatus());
                }
            }


            //UI ComboData
            Map<String, String> natureOfBusinessMap = new HashMap<>();
            // All SIC codes are joined into one comma-separated value under the single key "SIC".
            if (registrationVO.getNatureOfBusiness() != null) {
                String allSicCodes = getNatureOfBusinessResult(registrationVO);
                natureOfBusinessMap.put("SIC", allSicCodes);
            }
            Map<String, String> demoGraphicMap = new HashMap<>();
            if (registrationVO.getDemographicQuestions() != null) {
                for (int i = 0; i < registrationVO.getDemographicQuestions().size(); i++) {
                    // Each entry is pipe-separated, and the limit of -1 keeps trailing empty
                    // fields. "Q1|x|" gives ["Q1","x",""] and is skipped, while "Q1|x|Yes" maps Q1
                    // to Yes. An entry with fewer than two pipes throws
                    // ArrayIndexOutOfBoundsException, which aborts both mails through the outer
                    // catch.
                    String[] splitString = registrationVO.getDemographicQuestions().get(i).split("\\|", -1);
                    if(!"".equals(splitString[2])) {
                        demoGraphicMap.put(splitString[0], splitString[2]);
                    }
                }

            }
            Map<String, String> interestMap = new HashMap<>();
            if (registrationVO.getInterestLevel() != null) {
                for (int i = 0; i < registrationVO.getInterestLevel().size(); i++) {
                    // This split has no limit, so trailing empty fields are dropped. "A|B" maps A
                    // to B, but "A|" yields one element and throws at index 1. A repeated first
                    // field overwrites the earlier value.
                    String[] splitString = registrationVO.getInterestLevel().get(i).split("\\|");
                    interestMap.put(splitString[0], splitString[1]);
                }
            }

            // The map is ordered for display. The "Preferences ", "Communication Preferences " and
            // "Communication Prefered Channels " rows carry fixed marker text instead of data, and
            // every key ends with a space.
            Map<String, String> preferencesMap = new LinkedHashMap<String, String>();
            preferencesMap.put("Preferences ", "Preferences");
            preferencesMap.put("Communication Preferences ", "communicationPreferencesValue");
            // The marketing pref type becomes "Implicit" only when pref type and opt-in are both
            // non-null and the pref type is non-empty; otherwise it becomes "Explicit". This test
            // reads the opt-in before the next block rewrites it, so the order of the two blocks
            // matters.
            if (null != registrationVO.getMarketingOptInPrefType() && null != registrationVO.getMarketingOptIn() && !"".equals(registrationVO.getMarketingOptInPrefType())) {
                registrationVO.setMarketingOptInPrefType("Implicit");
                preferencesMap.put("Marketing OptIn Pref Type ", registrationVO.getMarketingOptInPrefType());
            } else {
                registrationVO.setMarketingOptInPrefType("Explicit");
                preferencesMap.put("Marketing OptIn Pref Type ", registrationVO.getMarketingOptInPrefType());
            }
            // Any non-empty marketing opt-in value, whatever it says, becomes CR_OPTIN; null or
            // empty becomes CR_OPTOUT. The code is written into the VO and copied into the map.
            if (null != registrationVO.getMarketingOptIn() && !"".equals(registrationVO.getMarketingOptIn())) {
                registrationVO.setMarketingOptIn("CR_OPTIN");
                preferencesMap.put("Marketing OptIn ", registrationVO.getMarketingOptIn());
            } else {
                registrationVO.setMarketingOptIn("CR_OPTOUT");
                preferencesMap.put("Marketing OptIn ", registrationVO.getMarketingOptIn());
            }
            // The third-party pref type becomes "Explicit" when pref type and opt-in are both
            // present and the pref type is non-empty; otherwise it becomes "Implicit". The opt-in
            // is read here before the block below rewrites it.
            if (null != registrationVO.getThirdPartyOptInPrefType() && null != registrationVO.getThirdPartyOptIn() && !"".equals(registrationVO.getThirdPartyOptInPrefType())) {
                registrationVO.setThirdPartyOptInPrefType("Explicit");
                preferencesMap.put("Third Party OptIn Pref Type ", registrationVO.getThirdPartyOptInPrefType());
            } else {
                registrationVO.setThirdPartyOptInPrefType("Implicit");
                preferencesMap.put("Third Party OptIn Pref Type ", registrationVO.getThirdPartyOptInPrefType());
            }

            // A non-empty third-party opt-in becomes 3PS_OPTIN; null or empty becomes 3PS_OPTOUT.
            if (null != registrationVO.getThirdPartyOptIn() && !"".equals(registrationVO.getThirdPartyOptIn())) {
                registrationVO.setThirdPartyOptIn("3PS_OPTIN");
                preferencesMap.put("Third Party OptIn ", registrationVO.getThirdPartyOptIn());
            } else {
                registrationVO.setThirdPartyOptIn("3PS_OPTOUT");
                preferencesMap.put("Third Party OptIn ", registrationVO.getThirdPartyOptIn());
            }
            preferencesMap.put("Communication Prefered Channels ", "communicationPreferedChannelsValue");
            // A channel row is added only when its preference is non-null and non-empty, so the
            // template lists only the channels that were chosen.
            if (null != registrationVO.getEmailPreference() && !"".equals(registrationVO.getEmailPreference())) {
                preferencesMap.put("Email Preference ", registrationVO.getEmailPreference());
            }
            if (null != registrationVO.getPhonePreference() && !"".equals(registrationVO.getPhonePreference())) {
                preferencesMap.put("Phone Preference ", registrationVO.getPhonePreference());
            }
            if (null != registrationVO.getDirectPostPreference() && !"".equals(registrationVO.getDirectPostPreference())) {
                preferencesMap.put("Direct Post Preference ", registrationVO.getDirectPostPreference());
            }
            if (null != registrationVO.getSmsPreference() && !"".equals(registrationVO.getSmsPreference())) {
                preferencesMap.put("Sms Preference ", registrationVO.getSmsPreference());
            }


            // Keeps only entries whose value is non-null, non-empty and not the text "null". This
            // HashMap does not keep order. The end-user branch later adds title and
            // eventEditionLongName to it for the nt:file lookup.
            Map<String, String> formData = new HashMap<String, String>();
            if (null != map && map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    if (entry.getValue() != null && !"null".equals(entry.getValue()) && !entry.getValue().isEmpty()) {
                        formData.put(entry.getKey(), entry.getValue());
                    }
                }
            }

            if (marketerEmailCheck && registrationVO.getMailToList() != null && registrationVO.getMailToList().size() > 0) {
                log.debug("FormsEmailServiceImpl:sendMail--MarketerUserMail--> Entry");
                VelocityEngine ve = new VelocityEngine();
                final Properties properties = new Properties();
                String marketerTemplatePath = marketerTemplateRsrc.getPath() + "/jcr:content";
                properties.setProperty("resource.loader", "file");
                properties.setProperty("file.resource.loader.class", "org.apache.velocity.runtime.resource.loader.FileResourceLoader");
                properties.setProperty("file.resource.loader.path", marketerTemplatePath);
                properties.setProperty("file.resource.loader.cache", "false");
                properties.setProperty("file.resource.loader.modificationCheckInterval", "0");
                ve.init(properties);
                //Load the template content from the repository
                Node marketerNode = resourceResolver.getResource(marketerTemplatePath).adaptTo(Node.class);
                final InputStream marketerEmailContentStream = marketerNode.getProperty("jcr:data").getBinary().getStream();
                final InputStreamReader marketerEmailContent = new InputStreamReader(marketerEmailContentStream);

                // These six names are the variables the marketer template can reference:
                // documentList, sessionList, natureOfBusiness, demoGraphicMap, interestMap and
                // preferencesMap.
                VelocityContext marketerContext = new VelocityContext();
                 marketerContext.put("documentList", formData);
                 marketerContext.put("sessionList", sessionData);
                 marketerContext.put("natureOfBusiness", natureOfBusinessMap);
                 marketerContext.put("demoGraphicMap", demoGraphicMap);
                 marketerContext.put("interestMap", interestMap);
                 marketerContext.put("preferencesMap", preferencesMap);
                java.io.StringWriter writer = new java.io.StringWriter();
                // Velocity.evaluate renders directly from the reader, with "LOG" as the log tag.
                // Closing the reader afterwards also closes the underlying binary stream.
                Velocity.evaluate(marketerContext, writer, "LOG",marketerEmailContent);
                marketerEmailContent.close();
                HtmlEmail marketerEmail = new HtmlEmail();
                marketerEmail.setHtmlMsg(writer.toString());


                 // Every mailToList address becomes a To recipient, and the BCC and CC lists are
                 // added when present. Commons Email throws EmailException on an address it cannot
                 // parse, which ends up in the outer catch.
                 if (registrationVO.getMailToList() != null && registrationVO.getMailToList().size() > 0) {
                                 for (int i = 0; i < registrationVO.getMailToList().size(); i++){
                                  marketerEmail.addTo(registrationVO.getMailToList().get(i));
                                 }
                     }
                                 if (registrationVO.getBccList() != null && registrationVO.getBccList().size() > 0) {
                                 for (int i = 0; i < registrationVO.getBccList().size(); i++){
                                  marketerEmail.addBcc(registrationVO.getBccList().get(i));
                                 }
                }
                                 if (registrationVO.getCcList() != null && registrationVO.getCcList().size() > 0) {
                                  for (int i = 0; i < registrationVO.getCcList().size(); i++) {
                                   marketerEmail.addCc(registrationVO.getCcList().get(i));
                                  }
                     }
                // Subject and sender are the values resolved at the start, so both mails share
                // them.
                marketerEmail.setSubject(emailSubject);
                marketerEmail.setFrom(emailFrom);
                MessageGateway<HtmlEmail> marketerMessageGateway = messageGatewayService.getGateway(HtmlEmail.class);
                marketerMessageGateway.send(marketerEmail);
                log.debug("FormsEmailServiceImpl:sendMail--MarketerUserMail--> Exit");
            }

            // Runs after the marketer mail. It reuses formData, which the blocks below extend with
            // title and eventEditionLongName.
            if (emailCheck) {
                log.debug("FormsEmailServiceImpl:sendMail--EndUserMail--> Entry");
                HtmlEmail enduserEmail = new HtmlEmail();
                // The container is filled with the subject, the context and the content reader;
                // only its Velocity context is read back, for rendering the page body.
                EmailDataContainer emailDataContainer = new EmailDataContainer();
                emailDataContainer.putEmailSubject(emailSubject);
                VelocityContext enduserContext = new VelocityContext();
                // Uses the selected display text of the title rather than the raw value. It is put
                // both in the Velocity context, for page templates, and in formData, for nt:file
                // templates; a missing title gives "".
                if(registrationVO.getTitle() != null && !registrationVO.getTitle().isEmpty()) {
                    enduserContext.put(TITLE, registrationVO.getTitleSelectedText());
                    formData.put(TITLE, registrationVO.getTitleSelectedText());
                } else {
                    enduserContext.put(TITLE, "");
                    formData.put(TITLE, "");
                }
                // The event edition name is prefixed with its label text, or becomes "" when
                // absent, so templates need no check of their own.
                if(null != registrationVO.getEventEditionLongName() && !registrationVO.getEventEditionLongName().isEmpty()) {
                    enduserContext.put(EVENT_EDITION_LONGNAME, "Event Edition Name : "+registrationVO.getEventEditionLongName());
                    formData.put(EVENT_EDITION_LONGNAME, "Event Edition Name : "+registrationVO.getEventEditionLongName());
                } else {
                    enduserContext.put(EVENT_EDITION_LONGNAME, "");
                    formData.put(EVENT_EDITION_LONGNAME, "");
                }
                // These four values reach only the Velocity context, so only the cq:Page rendering
                // path sees them there.
                enduserContext.put("firstName", registrationVO.getFirstName());
                enduserContext.put("surname", registrationVO.getSurname());
                enduserContext.put("transactionID", registrationVO.getTransactionID());
                enduserContext.put("uRN", registrationVO.getuRN());

                emailDataContainer.putVelocityContext(enduserContext);
                //End User
                enduserResourceResolver =  resolverFactory.getAdministrativeResourceResolver(null);

                // The node's jcr:primaryType selects the rendering path: cq:Page renders the
                // page's text property with Velocity, and nt:file uses MailTemplate. Any other
                // type leaves enduserEmail without a body.
                Resource pathResource = enduserResourceResolver.getResource(enduserTemplateRsrc.getPath());
                Node pathNode = pathResource.adaptTo(Node.class);
                Property pathProperty = pathNode.getProperty("jcr:primaryType");
                if ("cq:Page".equalsIgnoreCase(pathProperty.getString())){

                    // For a template path /a/b this gives /a/b/jcr:content/par/text.
                    String pathPage =  enduserTemplateRsrc.getPath() + Arguments.EMAIL_CONTENT_NODE.getArgumentName();
                    Resource endUserTextResource = enduserResourceResolver.getResource(pathPage);
                    Node endUserTextNode = endUserTextResource.adaptTo(Node.class);
                    // The "text" property is read as a binary stream; JCR converts a string
                    // property to binary on request.
                    final InputStream enduserEmailContentStream = endUserTextNode.getProperty("text").getBinary().getStream();
                    final InputStreamReader enduserEmailContent = new InputStreamReader(enduserEmailContentStream);
                    emailDataContainer.putEmailContent(enduserEmailContent);
                    StringWriter swOut = new StringWriter();
                    Velocity.evaluate(emailDataContainer.getVelocityContext(), swOut, "LOG", enduserEmailContent);
                    enduserEmail.setHtmlMsg(swOut.toString());
                }
                if ("nt:file".equalsIgnoreCase(pathProperty.getString())) {
                    // MailTemplate reads the file through the JCR Session of the caller's
                    // resolver, not the administrative one. getEmail returns a new HtmlEmail,
                    // replacing the object created above, with placeholders filled from formData
                    // through StrLookup.mapLookup.
                    MailTemplate mailTemplate = MailTemplate.create(enduserTemplateRsrc.getPath(),
                            enduserTemplateRsrc.getResourceResolver().adaptTo(Session.class));
                    enduserEmail = mailTemplate.getEmail(StrLookup.mapLookup(formData), HtmlEmail.class);
                }
                // Only one To address is added: the personal address if set, otherwise the
                // business address.
                if (personalEmailAddress != null)
                    enduserEmail.addTo(personalEmailAddress);
                else if (businessEmailAddress != null)
                    enduserEmail.addTo(businessEmailAddress);
                enduserEmail.setSubject(emailSubject);
                enduserEmail.setFrom(emailFrom);
                // The gateway is fetched for each send, in the same way as in the marketer branch.
                MessageGateway<HtmlEmail> enduserMessageGateway = messageGatewayService.getGateway(HtmlEmail.class);
                enduserMessageGateway.send(enduserEmail);
                log.debug("FormsEmailServiceImpl:sendMail--EndUserMail--> Exit");
            }
            log.debug("FormsEmailServiceImpl:sendMail--> Exit");

        } catch (Exception e) {
            // Catches every exception from building or sending either mail, logs it, and returns
            // normally; the caller gets no signal that sending failed.
            log.error("Exception is FormsEmailServiceImpl::sendEmail--->", e);
        } finally {
            // The resolver is non-null only when the end-user branch reached
            // getAdministrativeResourceResolver, so only a resolver that was opened gets closed.
            if (null != enduserResourceResolver) {
                enduserResourceResolver.close();
            }
        }
    }

    /**
     * Joins the codes with commas and no trailing separator: ["A","B","C"] gives "A,B,C", and an
     * empty list gives "". The caller calls it only when the list is not null.
     */
    private String getNatureOfBusinessResult(RegistrationVO registrationVO) {
        StringBuilder allSicCodes = new StringBuilder();
        for (int i = 0; i < registrationVO.getNatureOfBusiness().size(); i++) {
            if (i == registrationVO.getNatureOfBusiness().size() - 1)
                allSicCodes.append(registrationVO.getNatureOfBusiness().get(i));
            else
                allSicCodes.append(registrationVO.getNatureOfBusiness().get(i) + ",");
        }
        return allSicCodes.toString();
    }

    /**
     * Called by the SCR runtime to inject the factory.
     */
    protected void bindResolverFactory(ResourceResolverFactory resolverFactory) {
        this.resolverFactory = resolverFactory;
    }

    /**
     * Unbind the given {@link ResourceResolverFactory} instance from the
     * component. Only if the given instance matches the currently managed
     * reference, the reference is dropped.
     *
     * @param factory The {@link ResourceResolverFactory} instance to unbind from the component.
     */
    protected void unbindResolverFactory(ResourceResolverFactory factory) {
        // Compares by reference identity, so unbinding an older instance after a newer one was
        // bound keeps the newer one.
        if (resolverFactory == factory) {
            resolverFactory = null;
        }
    }

    /**
     * Called by the SCR runtime to inject the gateway service.
     */
    protected void bindMessageGatewayService(MessageGatewayService messageGatewayService) {
        this.messageGatewayService = messageGatewayService;
    }

    /**
     * Unbind the given {@link MessageGatewayService} instance from the
     * component. Only if the given instance matches the currently managed
     * reference, the reference is dropped.
     *
     * @param messageGatewayService The {@link MessageGatewayService} instance to unbind from the component.
     */
    protected void unbindMessageGatewayService(MessageGatewayService messageGatewayService) {
        // Identity comparison, with the same effect as for the resolver factory.
        if (this.messageGatewayService == messageGatewayService) {
            this.messageGatewayService = null;
        }
    }

}
