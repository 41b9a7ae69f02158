/*
 * Posts visitor registrations to the registration and validation servlets and reads the results
 * back from the same servlets and from the mails Host captured. visitor builds each request body.
 * newSession invalidates the HTTP session, so a test that calls it first starts without a stored
 * registration or signed-in profile. Later calls in the same test share that session. The tests
 * cover kept sessions and products, access to registered details, duplicate refusal and mails. The
 * reCAPTCHA test sets a private key and restores an empty configuration in finally.
 */
package com.talnelia.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.talnelia.dao.GoogleRecaptcha;
import com.talnelia.util.CommonUtils;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import net.tanesha.recaptcha.http.HttpLoader;
import org.apache.sling.testing.mock.osgi.MockOsgi;
import org.junit.jupiter.api.Test;

/** Event registration: register, registered details, validate form, duplicate check, confirmation mails. */
class RegistrationTest {

    private static final String REGISTER = "/apps/informa/informaRegistration";
    private static final String VALIDATE = "/apps/informa/formValidation";
    private static final String PAGE = "/content/informa-example/en/events/expo/register";
    /**
     * Sent as the referer header, this names the form page, and failures are then answered with
     * the messages authored on it; without it a generic message comes back.
     */
    private static final String[] REFERER = {"referer", "http://127.0.0.1:4502" + PAGE + "/visitor.html"};
    private static final ObjectMapper JSON = new ObjectMapper();

    /** A visitor registration for EXPO27 on the form page: its email, chosen sessions and further fields. */
    private static Map<String, String> visitor(String email, String sessions, String more) {
        // sessions is put into the JSON as given, so callers pass either an array or a single
        // quoted string. more must begin with a comma, or be empty.
        return Map.of("postdata", "{\"formType\":\"Visitor Registration\",\"registrationCheck\":true,"
                + "\"eventEditionCode\":\"EXPO27\",\"firstName\":\"Ada\",\"surname\":\"Lovelace\",\"visitorType\":\"VISITOR\","
                + "\"personalEmailAddress\":\"" + email + "\",\"pagePath\":\"" + PAGE + "/visitor/jcr:content/par/formsessions\","
                + "\"formSessionId\":" + sessions + ",\"defaultProductCode\":\"PRD_EXHB\"" + more + "}");
    }

    /** Starts a new HTTP session: no registration or web profile in it. */
    private static void newSession() throws Exception {
        Host.get("/apps/informa/informaVisitor", Map.of("action", "invalidateSession"));
    }

    private static JsonNode read(HttpResponse<byte[]> response) throws Exception {
        return JSON.readTree(response.body());
    }

    private static List<String> mailsTo(String address) {
        // Each captured mail becomes its recipient list followed by its body, so one string shows
        // both headers and content.
        return Host.mails().stream()
                .filter(mail -> mail.to.contains(address)).map(mail -> mail.to + mail.body).collect(Collectors.toList());
    }

    private static List<String> codes(JsonNode sessions) {
        List<String> codes = new ArrayList<>();
        sessions.forEach(session -> codes.add(session.path("sessionCode").asText()));
        return codes;
    }

    @Test
    void registerSendsTheRegistrationAndTheMails() throws Exception {
        newSession();
        assertEquals("true", read(Host.post(REGISTER, visitor("grace@expo.example",
                "[\"SES_KEYNOTE%@%PRD_KEYNOTE\",\"SES_KEYNOTE%@%PRD_KEYNOTE_REC\"]",
                ",\"mcID\":\"MC-GRACE\",\"emailCheck\":true,\"demographicQuestions\":[\"JOBFUNC|QT_LOV|JF_ENG|1\",\"COMPSIZE|QT_LOV||\"],\"marketerEmailCheck\":true,\"subject\":\"Expo 2027\","
                        + "\"from\":\"null\",\"template\":\"null\",\"marketerTemplate\":\"null\","
                        + "\"mailTo\":[\"mallory@else.example\"],\"cc\":\"cc@else.example\",\"bcc\":\"bcc@else.example\"")))
                .path("formStatus").asText());
        // The marketer mail goes to the recipients authored on the form's pages, not to those posted.
        assertEquals(List.of(), mailsTo("else.example"));
        String marketer = mailsTo("sales@expo.example").get(0);
        // The recipients, Cc and Bcc come from the authored form pages; the addresses posted in
        // mailTo, cc and bcc do not appear anywhere.
        assertTrue(marketer.startsWith("[events@expo.example, sales@expo.example]") && marketer.contains("Cc: cc@expo.example")
                && marketer.contains("Bcc: bcc@expo.example"));
        // The marketer body is an HTML table listing the posted email, each chosen product code,
        // and each answered question code next to its answer code.
        assertTrue(marketer.contains("<td>grace@expo.example</td>") && marketer.contains("<td>PRD_KEYNOTE</td>")
                && marketer.contains("<td>PRD_KEYNOTE_REC</td>") && marketer.contains("<td>JOBFUNC</td><td>JF_ENG</td>"));
        assertTrue(mailsTo("grace@expo.example").get(0).contains("Subject: Expo 2027")
                && mailsTo("grace@expo.example").get(0).contains("<p>Dear Ada Lovelace,</p>"));
    }

    @Test
    void quickSignupMakesAWebAccountWhoseRegistrationsTheSessionFinds() throws Exception {
        newSession();
        String account = ",\"quickSignupwithInforma\":\"true\",\"password\":\"Secret-4\",\"securityQuestion\":\"Pet?\","
                + "\"securityAnswer\":\"Rex\",\"signInPagePath\":\"/content/informa-example/en/account/login.html\"";
        JsonNode answer = read(Host.post(REGISTER, visitor("hedy@expo.example", "[]", account)));
        assertTrue(answer.path("quickSignupMessage").asText().startsWith("Your Account has been created successfully!"));
        // After signup, validateUser answers "0" for the new email.
        assertEquals("0", Host.text(Host.post("/apps/informa/informaVisitor",
                Map.of("action", "validateUser", "email", "hedy@expo.example"))).trim());
        // Signed in, the registration carries the web profile, by which the details are found.
        Host.post(REGISTER, visitor("hedy@expo.example", "\"SES_TOUR%@%No_Value\"", ",\"emailCheck\":true,"
                + "\"template\":\"" + PAGE + "/confirmation-mail\",\"subject\":\"null\",\"from\":\"null\",\"marketerTemplate\":\"null\""));
        // A GET with no parameters returns the registration found through the signed-in web
        // profile.
        assertEquals("hedy@expo.example", read(Host.get(REGISTER, Map.of())).path("personalEmailAddress").asText());
        assertTrue(mailsTo("hedy@expo.example").get(0).contains("Dear  Ada Lovelace,</p><p>thank you for registering."));
        // Without a password or a secret question: the account has a random password and waits for
        // its email to be verified; it is found by its email all the same.
        newSession();
        read(Host.post(REGISTER, visitor("alonzo@expo.example", "[]", ",\"quickSignupwithInforma\":\"true\","
                + "\"securityAnswer\":\"Rex\",\"signInPagePath\":\"/content/informa-example/en/account/login.html\"")));
        // The password sent here is not one the account was given, and the login answers "1".
        assertEquals("1", Host.text(Host.post("/apps/informa/informaVisitor",
                Map.of("action", "login", "Email", "alonzo@expo.example", "password", "InformaAda1"))).trim());
        assertEquals("0", Host.text(Host.post("/apps/informa/informaVisitor",
                Map.of("action", "validateUser", "email", "alonzo@expo.example"))).trim());
    }

    @Test
    void registeredDetailsKeepEachPhoneAddressAndName() throws Exception {
        newSession();
        // The account is created by the helper in VisitorAccountsTest before the registration is
        // posted.
        VisitorAccountsTest.account("jan@expo.example", "Secret-9");
        Host.post(REGISTER, visitor("jan@expo.example", "[]", ",\"surname\":\"\u0141ukasiewicz\","
                + "\"personalMobilePhoneNumberBaseNumber\":\"7700900001\",\"businessMobilePhoneNumberBaseNumber\":\"7700900002\","
                + "\"personalLandlinePhoneNumberBaseNumber\":\"2070000003\","
                + "\"personalBillingAddressCity\":\"London\",\"personalBillingAddressCountry\":\"GB\","
                + "\"personalShippingAddressCity\":\"Paris\",\"personalShippingAddressCountry\":\"FR\""));
        JsonNode details = read(Host.get(REGISTER, Map.of()));
        // The non-ASCII surname, the three phone numbers and both address cities come back, each
        // in its own field.
        assertEquals("\u0141ukasiewicz 7700900001 7700900002 2070000003 London Paris", String.join(" ",
                details.path("surname").asText(), details.path("personalMobilePhoneNumberBaseNumber").asText(),
                details.path("businessMobilePhoneNumberBaseNumber").asText(),
                details.path("personalLandlinePhoneNumberBaseNumber").asText(),
                details.path("personalBillingAddressCity").asText(), details.path("personalShippingAddressCity").asText()));
    }

    @Test
    void registeredDetailsOnlyForTheVisitorTheyBelongTo() throws Exception {
        newSession();
        VisitorAccountsTest.account("barbara@expo.example", "Secret-8");
        Host.post(REGISTER, visitor("barbara@expo.example", "[]", ",\"mcID\":\"MC-BARBARA\",\"jobTitle\":\"Engineer\""));
        JsonNode details = read(Host.get(REGISTER, Map.of()));
        assertEquals("MC-BARBARA barbara@expo.example Engineer", details.path("mcID").asText() + " "
                + details.path("personalEmailAddress").asText() + " " + details.path("jobTitle").asText());
        // personID in the details is the id used to fetch the web profile below.
        String mdmId = details.path("personID").asText();
        JsonNode webProfile = read(Host.get("/apps/informa/informaVisitor", Map.of("mdmId", mdmId)));
        assertEquals("barbara@expo.example Ada Engineer", webProfile.path("WebAddressPersonal").asText() + " "
                + webProfile.path("FirstName").asText() + " " + webProfile.path("JobTitle").asText());
        newSession();
        // From a new session, reads by mcID, mdmID or a known mdmId are refused with 403, while an
        // unknown MDM id is answered with code 0001.
        assertEquals(403, Host.get(REGISTER, Map.of("mcID", "MC-BARBARA")).statusCode());
        assertEquals(403, Host.get(REGISTER, Map.of("mdmID", mdmId)).statusCode());
        assertEquals(403, Host.get("/apps/informa/informaVisitor", Map.of("mdmId", mdmId)).statusCode());
        assertEquals("0001", read(Host.get("/apps/informa/informaVisitor", Map.of("mdmId", "MDM-NONE"))).path("code").asText());
    }

    @Test
    void validateFormKeepsTheRegistrationWithItsSessions() throws Exception {
        // No newSession here: validation stores the registration in the current session, and the
        // GET below reads it from there.
        assertEquals("true", Host.text(Host.post(VALIDATE, visitor("alan@expo.example",
                "[\"SES_KEYNOTE%@%PRD_KEYNOTE\",\"SES_KEYNOTE%@%PRD_KEYNOTE_REC\",\"SES_TOUR%@%No_Value\",\"SES_GALA%@%PRD_GALA\"]", ""))));
        JsonNode registration = read(Host.get(REGISTER, Map.of()));
        assertEquals("alan@expo.example", registration.path("personalEmailAddress").asText());
        // Keynote's two products join in one session, the tour has no product, the gala of another
        // edition is left out and the default exhibition session comes last.
        JsonNode sessions = registration.path("listSessionVO");
        // Sessions come back in the order posted, with the default S_EXHB session from
        // defaultProductCode added last.
        assertEquals(List.of("SES_KEYNOTE", "SES_TOUR", "S_EXHB"), codes(sessions));
        // Each purchase reads as product code, amount, rate and payment status, joined by spaces.
        assertEquals(List.of("PRD_KEYNOTE 120 STANDARD Not Paid", "PRD_KEYNOTE_REC 40 RECORDING Not Paid"), purchases(sessions.get(0)));
        assertEquals("VISITOR", sessions.get(0).path("visitorType").asText());
        assertEquals(List.of(), purchases(sessions.get(1)));
        // The default product has an empty amount and rate, hence the three spaces before "Not
        // Paid".
        assertEquals(List.of("PRD_EXHB   Not Paid"), purchases(sessions.get(2)));
        // An exhibitor stand (sub-event SET_EXHB) leaves out the default session.
        Host.post(VALIDATE, visitor("alan@expo.example", "\"SES_STAND%@%No_Value\"", ""));
        assertEquals(List.of("SES_STAND"), codes(read(Host.get(REGISTER, Map.of())).path("listSessionVO")));
        // A session authored with an empty product code.
        Host.post(VALIDATE, visitor("alan@expo.example", "\"SES_MEETUP%@%\"", ""));
        // An empty product code still keeps the session, and the default session is added after
        // it.
        assertEquals(List.of("SES_MEETUP", "S_EXHB"), codes(read(Host.get(REGISTER, Map.of())).path("listSessionVO")));
    }

    @Test
    void duplicateRegistrationIsRefused() throws Exception {
        newSession();
        Map<String, String> keynote = visitor("edsger@expo.example", "[\"SES_KEYNOTE%@%PRD_KEYNOTE\"]", "");
        assertEquals("true", read(Host.post(REGISTER, keynote)).path("formStatus").asText());
        // Posting the same registration again answers 500 with code 0006 and lists the sessions
        // already registered.
        HttpResponse<byte[]> again = Host.post(REGISTER, keynote, REFERER);
        JsonNode answer = read(again);
        assertEquals(500, again.statusCode());
        assertEquals("0006 You are already registered for the sessions shown.",
                answer.path("code").asText() + " " + answer.path("message").asText());
        assertEquals("[{\"sessionCode\":\"SES_KEYNOTE\"}]", answer.path("emailValidationVO").path("listSession").toString());
        // Another session of the edition may be added; no session at all repeats the email.
        assertEquals("true", Host.text(Host.post(VALIDATE, visitor("edsger@expo.example", "\"SES_TOUR%@%No_Value\"", ""))));
        // Email comparison ignores case. With no sessions chosen, the refusal is code 0005 and
        // names the edition instead of sessions.
        answer = read(Host.post(VALIDATE, visitor("Edsger@expo.example", "[]", ""), REFERER));
        assertEquals("0005 You are already registered for Expo 2027.",
                answer.path("code").asText() + " " + answer.path("message").asText());
    }

    @Test
    void failedRegistrationAnswersWithTheMessageOfTheReferringPage() throws Exception {
        // A registration with no email fails with code 1052 when the referer is sent, and with
        // "Failed User Registration" when it is not.
        Map<String, String> noEmail = Map.of("postdata", "{\"formType\":\"Visitor Registration\",\"eventEditionCode\":\"EXPO27\"}");
        HttpResponse<byte[]> response = Host.post(REGISTER, noEmail, REFERER);
        assertEquals(500, response.statusCode());
        assertEquals("1052 Your registration could not be completed, some details are missing.",
                read(response).path("code").asText() + " " + read(response).path("message").asText());
        assertEquals("Failed User Registration", read(Host.post(REGISTER, noEmail)).path("message").asText());
    }

    @Test
    void configuredRecaptchaIsRequired() throws Exception {
        GoogleRecaptcha recaptcha = Host.CONTEXT.getService(GoogleRecaptcha.class);
        // Setting a private key makes reCAPTCHA required, so posts that carry no reCAPTCHA answer
        // are refused.
        MockOsgi.modified(recaptcha, Host.CONTEXT.bundleContext(), Map.<String, Object>of("privateKey", "example-recaptcha-secret"));
        try {
            newSession();
            assertEquals("false", Host.text(Host.post(VALIDATE, visitor("kurt@expo.example", "[]", ""))));
            // A refused validation stores nothing, so the stored registration does not mention
            // this email.
            assertFalse(Host.text(Host.get(REGISTER, Map.of())).contains("kurt@expo.example"));
            assertEquals("false", read(Host.post(REGISTER, visitor("kurt@expo.example", "[]", ""))).path("formStatus").asText());
            checkAnswerPostsTheKey(recaptcha.getPrivateKey());
        } finally {
            MockOsgi.modified(recaptcha, Host.CONTEXT.bundleContext(), Map.<String, Object>of());
        }
    }

    /**
     * The HttpLoader records each posted body and always reports success, so checkAnswer runs
     * without any network call; httpGet returns null.
     */
    private static void checkAnswerPostsTheKey(String key) {
        List<String> posted = new ArrayList<>();
        HttpLoader google = new HttpLoader() {
            @Override
            public String httpGet(String url) {
                return null;
            }

            @Override
            public String httpPost(String url, String data) {
                posted.add(data);
                return "{\"success\":true}";
            }
        };
        assertTrue(CommonUtils.checkAnswer(google, "127.0.0.1", key, "x"));
        // The configured private key must be sent first, as the secret field of the posted form.
        assertTrue(posted.get(0).startsWith("secret=example-recaptcha-secret&"));
    }

    /**
     * Joins four fields of each purchase with spaces; a missing field becomes empty text.
     */
    private static List<String> purchases(JsonNode session) {
        List<String> purchases = new ArrayList<>();
        session.path("listContactProducrPurchaseVO").forEach(purchase -> purchases.add(purchase.path("informaProductCode").asText()
                + " " + purchase.path("purchaseAmount").asText() + " " + purchase.path("priceRate").asText() + " "
                + purchase.path("paymentStatus").asText()));
        return purchases;
    }
}
