/*
 * Drives the visitor account servlets over HTTP through sign-up, email verification, log-in,
 * password recovery, profile and email changes, and the visitor models. Verification and reset
 * tokens are read from the mails the account store records, newest first. The account helper signs
 * up, verifies and logs in, and later requests in the same test rely on that session. Several
 * tests end or replace the session, so assertions after that point expect "Session Timeout" or
 * 403. Servlet answers are either trimmed status codes such as "0" or "-1", or JSON parsed with a
 * shared ObjectMapper.
 */
package com.talnelia.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.spi.ILoggingEvent;
import ch.qos.logback.core.read.ListAppender;
import com.adobe.cq.sightly.WCMUse;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.stormpath.sdk.account.AccountStore;
import com.talnelia.stubs.MailLog;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.slf4j.LoggerFactory;

/** Visitor accounts: sign-up, log-in, password recovery, profile editing. */
class VisitorAccountsTest {

    /**
     * Servlet paths and the account page root used by every test.
     */
    private static final String VISITOR = "/apps/informa/informaVisitor";
    private static final String EDIT = "/apps/informa/editProfile";
    private static final String ACCOUNT = "/content/informa-example/en/account";
    private static final ObjectMapper JSON = new ObjectMapper();

    /**
     * Responses are trimmed because numeric answers are compared as exact strings.
     */
    private static String visitor(String... form) throws Exception {
        return Host.text(Host.post(VISITOR, map(form))).trim();
    }

    private static String edit(String... form) throws Exception {
        return Host.text(Host.post(EDIT, map(form))).trim();
    }

    private static JsonNode json(String text) throws Exception {
        return JSON.readTree(text);
    }

    /**
     * Takes alternating keys and values, and a later duplicate key replaces the earlier one; an
     * odd count throws on the unpaired last key.
     */
    private static Map<String, String> map(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** The token of the last mail of the sign-in service to that address with that subject. */
    private static String token(String email, String subject) {
        // Scans from the newest mail backwards, so after a resend the latest token is returned.
        List<String> mails = AccountStore.MAILS;
        for (int i = mails.size() - 1; i >= 0; i--) {
            // The token is the run of word characters after "sptoken=".
            Matcher m = Pattern.compile("sptoken=(\\w+)").matcher(mails.get(i));
            // The subject is matched as a prefix, so "Verify" matches any subject that begins with
            // it.
            if (mails.get(i).startsWith("To: " + email + "\nSubject: " + subject) && m.find()) {
                return m.group(1);
            }
        }
        // No matching mail fails the test instead of returning null.
        throw new AssertionError("no mail to " + email);
    }

    /** Signs up and verifies the account; the visitor is then logged in. */
    static void account(String email, String password) throws Exception {
        // The first-name override is what the visitor model later reports, together with signUp's
        // default surname.
        signUp(email, "firstName", "Ada", "password", password);
        // A loginPath of "/" is accepted for the redirect.
        Host.get(VISITOR, Map.of("action", "verifyEmail", "sptoken", token(email, "Verify"), "loginPath", "/"));
        // "0" means the log-in succeeded, so the session now holds this visitor.
        assertEquals("0", visitor("action", "login", "Email", email, "password", password));
    }

    private static JsonNode signUp(String email, String... fields) throws Exception {
        // Defaults for a complete sign-up; "secretAnwser" is the field name the servlet reads.
        Map<String, String> form = map("action", "signUp", "firstName", "Grace", "surname", "Hopper",
                "personalEmailAddress", email, "password", "Secret-1", "secretQuestion", "In which city were you born?",
                "secretAnwser", "Arlington", "loginPath", ACCOUNT + "/login.html");
        // Overrides replace defaults; for example ("surname", " ") tests a blank surname.
        form.putAll(map(fields));
        return json(Host.text(Host.post(VISITOR, form)));
    }

    @Test
    void signUpVerifyAndResendActivation() throws Exception {
        // Signing up succeeds, but log-in returns "1" until the email is verified.
        assertEquals("success", signUp("grace@example.org").get("status").asText());
        assertEquals("1", visitor("action", "login", "Email", "grace@example.org", "password", "Secret-1"));
        String first = token("grace@example.org", "Verify");
        assertEquals("success", json(visitor("action", "resendActivationMail", "Email", "grace@example.org"))
                .get("status").asText());
        String second = token("grace@example.org", "Verify");
        // A resend issues a new token.
        assertNotEquals(first, second);
        // A loginPath on another host is refused with 400 rather than being used for the redirect.
        assertEquals(400, Host.get(VISITOR, Map.of("action", "verifyEmail", "sptoken", second,
                "loginPath", "https://elsewhere.example.net/login")).statusCode());
        HttpResponse<byte[]> verified = Host.get(VISITOR, Map.of("action", "verifyEmail", "sptoken", second,
                "loginPath", ACCOUNT + "/login.html"));
        // A path under the site is accepted and becomes the redirect target, after which log-in
        // returns "0".
        assertEquals(302, verified.statusCode());
        assertEquals(ACCOUNT + "/login.html", verified.headers().firstValue("Location").orElse(""));
        assertEquals("0", visitor("action", "login", "Email", "grace@example.org", "password", "Secret-1"));
    }

    @Test
    void signUpRules() throws Exception {
        // An address without a domain is rejected with status, code 1052 and the field name in the
        // message.
        JsonNode invalid = signUp("nobody");
        assertEquals("FAILURE 1052 Missing or invalid field: personalEmailAddress", invalid.get("status").asText()
                + " " + invalid.get("code").asText() + " " + invalid.get("message").asText());
        assertEquals("Missing or invalid field: secretAnwser",
                signUp("ann@example.org", "secretAnwser", "").get("message").asText());
        // A surname of only whitespace counts as missing.
        assertEquals("Missing or invalid field: surname", signUp("ann@example.org", "surname", " ").get("message").asText());
        assertEquals("success", signUp("ann@example.org").get("status").asText());
        // An address that differs only in case is a duplicate, code 2001.
        assertEquals("2001", signUp("ANN@example.org").get("code").asText());
        // An unknown token redirects to the invalid-token page under the account root.
        HttpResponse<byte[]> bad = Host.get(VISITOR, Map.of("action", "verifyEmail", "sptoken", "nope", "loginPath", "/"));
        assertEquals(ACCOUNT + "/invalid-token.html", bad.headers().firstValue("Location").orElse(""));
        // Resending to an address with no account reports failure.
        assertEquals("failure", json(visitor("action", "resendActivationMail", "Email", "none@example.org"))
                .get("status").asText());
    }

    @Test
    void logInValidateUserAndInvalidateSession() throws Exception {
        account("lin@example.org", "Secret-2");
        // The profile servlet returns the logged-in visitor's data, with the email in
        // webAddressPersonal.
        assertEquals("lin@example.org", json(Host.text(Host.get(EDIT, Map.of()))).get("webAddressPersonal").asText());
        // validateUser answers "0" for a known address and "-1" for an unknown one.
        assertEquals("0", visitor("action", "validateUser", "email", "lin@example.org"));
        assertEquals("-1", visitor("action", "validateUser", "email", "nobody@example.org"));
        HttpResponse<byte[]> wrong = Host.post(VISITOR, map("action", "login", "Email", "lin@example.org", "password", "x"));
        // A wrong password gives 500 with code 7100 in the JSON body.
        assertEquals(500, wrong.statusCode());
        assertEquals("7100 Invalid Credential Entered", json(Host.text(wrong)).get("code").asText() + " "
                + json(Host.text(wrong)).get("message").asText());
        // After the session is invalidated, both reading and updating the profile report "Session
        // Timeout".
        Host.get(VISITOR, Map.of("action", "invalidateSession"));
        assertEquals("Session Timeout", json(Host.text(Host.get(EDIT, Map.of()))).get("status").asText());
        assertEquals("Session Timeout", json(edit("action", "updatePersonalInformation", "firstName", "Lin"))
                .get("status").asText());
        // A session that holds no web profile, such as one of a form, times out the same way.
        Host.get("/apps/informa/informaRegistration", Map.of());
        assertEquals("Session Timeout", json(edit("action", "updateCompanyInformation", "jobTitle", "Lin"))
                .get("status").asText());
    }

    @Test
    void passwordRecovery() throws Exception {
        account("rosa@example.org", "Secret-3");
        // forgotPassword answers "0" for a known address and "2" for an unknown one.
        assertEquals("0", visitor("action", "forgotPassword", "Email", "rosa@example.org",
                "resetPath", ACCOUNT + "/reset-password.html"));
        assertEquals("2", visitor("action", "forgotPassword", "Email", "nobody@example.org", "resetPath", "/"));
        String token = token("rosa@example.org", "Reset");
        // The redirect builds the reset page URL with the token, the URL-encoded email and
        // action=resetPassword.
        HttpResponse<byte[]> link = Host.get(EDIT, Map.of("action", "resetPasswordPageRedirect", "sptoken", token,
                "email", "rosa@example.org", "resetPath", ACCOUNT + "/reset-password.html"));
        assertEquals(ACCOUNT + "/reset-password.html?sptoken=" + token + "&email=rosa%40example.org&action=resetPassword",
                link.headers().firstValue("Location").orElse(""));
        // A resetPath on another host, or no resetPath, gives 400.
        assertEquals(400, Host.get(EDIT, Map.of("action", "resetPasswordPageRedirect", "sptoken", token,
                "email", "rosa@example.org", "resetPath", "https://elsewhere.example.net/reset")).statusCode());
        assertEquals(400, Host.get(EDIT, Map.of("action", "resetPasswordPageRedirect", "sptoken", token,
                "email", "rosa@example.org")).statusCode());
        // A bad token gives "-2"; a valid token works once, and using it again gives "-2".
        assertEquals("-2", visitor("action", "resetPasswordAndSendMail", "spToken", "nope", "newPassword", "New-3"));
        assertEquals("0", visitor("action", "resetPasswordAndSendMail", "spToken", token, "newPassword", "New-3"));
        assertEquals("-2", visitor("action", "resetPasswordAndSendMail", "spToken", token, "newPassword", "Other-3"));
        assertEquals("0", visitor("action", "login", "Email", "rosa@example.org", "password", "New-3"));
        // getSecretQuestion returns JSON; for an unknown address the status is -1.
        assertEquals("In which city were you born?", json(visitor("action", "getSecretQuestion", "Email",
                "rosa@example.org")).get("secretQuestion").asText());
        assertEquals(-1, json(visitor("action", "getSecretQuestion", "Email", "nobody@example.org")).get("status").asInt());
        // A correct answer gives "1" and a wrong one "-1".
        assertEquals("1", visitor("action", "getSecretAnwser", "Email", "rosa@example.org", "secretAnswer", "Arlington"));
        assertEquals("-1", visitor("action", "getSecretAnwser", "Email", "rosa@example.org", "secretAnswer", "Paris"));
        // The answer given for one account does not allow resetting another account's password.
        assertEquals("-1", visitor("action", "resetPassword", "Email", "lin@example.org", "newPassword", "Reset-3"));
        assertEquals("0", visitor("action", "resetPassword", "Email", "rosa@example.org", "newPassword", "Reset-3"));
        // The answer allows one reset, on its own session only.
        assertEquals("-1", visitor("action", "resetPassword", "Email", "rosa@example.org", "newPassword", "Other-3"));
        // changePassword needs the current password; after the change the old one no longer works
        // and gives "-1".
        assertEquals("0", visitor("action", "changePassword", "Email", "rosa@example.org", "password", "Reset-3",
                "newPassword", "Changed-3"));
        assertEquals("-1", visitor("action", "changePassword", "Email", "rosa@example.org", "password", "Reset-3",
                "newPassword", "x"));
        assertEquals("0", visitor("action", "login", "Email", "rosa@example.org", "password", "Changed-3"));
    }

    @Test
    void editProfile() throws Exception {
        account("mary@example.org", "Secret-4");
        assertEquals("success", json(edit("action", "updatePersonalInformation", "firstName", "Mary",
                "surname", "Somerville")).get("status").asText());
        // An empty first name is rejected with FAILURE.
        assertEquals("FAILURE", json(edit("action", "updatePersonalInformation", "firstName", "")).get("status").asText());
        assertEquals("success", json(edit("action", "updateCompanyInformation", "jobTitle", "Astronomer"))
                .get("status").asText());
        JsonNode profile = json(Host.text(Host.get(EDIT, Map.of())));
        assertEquals("Mary Somerville Astronomer", profile.get("firstName").asText() + " "
                + profile.get("surname").asText() + " " + profile.get("jobTitle").asText());
        // The new question and answer take effect at once; getSecretAnwser accepts the new answer.
        assertEquals("success", json(edit("action", "updateSecurityQuestion", "secretQuestion",
                "What was the name of your first school?", "secretAnwser", "Burntisland")).get("status").asText());
        assertEquals("1", visitor("action", "getSecretAnwser", "Email", "mary@example.org", "secretAnswer", "Burntisland"));
        // After the update the old password no longer matches, so reusing it gives code 7100.
        assertEquals("success", json(edit("action", "updatePassword", "password", "Secret-4", "newPassword", "New-4"))
                .get("status").asText());
        assertEquals("7100", json(edit("action", "updatePassword", "password", "Secret-4", "newPassword", "x"))
                .get("code").asText());
        // userExists compares addresses case-insensitively and reports code 2002; a new address
        // gives success.
        assertEquals("2002", json(Host.text(Host.get(EDIT, Map.of("action", "userExists", "emailId", "MARY@example.org"))))
                .get("code").asText());
        assertEquals("success", json(Host.text(Host.get(EDIT, Map.of("action", "userExists", "emailId", "new@example.org"))))
                .get("status").asText());
    }

    @Test
    void changeEmail() throws Exception {
        account("emmy@example.org", "Secret-6");
        // Changing to one's own address in different case counts as taken, code 2002.
        assertEquals("2002", json(edit("action", "changeEmail", "newEmail", "EMMY@example.org")).get("code").asText());
        // Mails a confirmation link with a token to the new address; the link points to the given
        // confirm page.
        assertEquals("success", json(edit("action", "changeEmail", "newEmail", "noether@example.org",
                "emailTemplate", ACCOUNT + "/change-email-mail", "confirmPageUrl", ACCOUNT + "/confirm-email"))
                .get("status").asText());
        List<MailLog.Mail> mails = Host.mails();
        MailLog.Mail mail = mails.get(mails.size() - 1);
        Matcher link = Pattern.compile("confirm-email.html\\?action=updateEmail&token=(\\w+)").matcher(mail.body);
        assertTrue(link.find() && mail.to.equals(List.of("noether@example.org")));
        // A valid token answers with the new and the old address joined by a slash.
        assertEquals("noether@example.org/emmy@example.org",
                Host.text(Host.get(EDIT, Map.of("action", "updateEmail", "token", link.group(1)))).trim());
        assertEquals("Invalid Session", json(Host.text(Host.get(EDIT, Map.of("action", "updateEmail",
                "token", "not-a-token")))).get("message").asText());
        // Confirming with a wrong password gives 7100; with the right one it succeeds and ends the
        // session.
        assertEquals("7100", json(edit("action", "confirmEmailChange", "email", "emmy@example.org", "password", "x",
                "newEmail", "noether@example.org")).get("code").asText());
        assertEquals("success", json(edit("action", "confirmEmailChange", "email", "emmy@example.org",
                "password", "Secret-6", "newEmail", "noether@example.org")).get("status").asText());
        assertEquals("Session Timeout", json(Host.text(Host.get(EDIT, Map.of()))).get("status").asText());
        // The new address then logs in with the unchanged password.
        assertEquals("0", visitor("action", "login", "Email", "noether@example.org", "password", "Secret-6"));
        assertEquals("noether@example.org", json(Host.text(Host.get(EDIT, Map.of()))).get("webAddressPersonal").asText());
    }

    @Test
    void profileServletForTheVisitorsOwnProfile() throws Exception {
        account("sofia@example.org", "Secret-7");
        // The logged-in visitor's own profile id is used for the next requests.
        String id = json(Host.text(Host.get(EDIT, Map.of()))).get("webProfileId").asText();
        String profile = "{\"webProfileId\":\"" + id + "\",\"firstName\":\"Sofia\",\"surname\":\"Kovalevskaya\","
                + "\"contactInformation\":{\"emailAddress\":\"sofia@example.org\"}}";
        // Posting JSON for one's own id returns the updated profile.
        assertEquals("Kovalevskaya", json(Host.text(Host.post("/apps/informa/informaProfile", "application/json",
                profile.getBytes("UTF-8")))).get("surname").asText());
        JsonNode read = json(Host.text(Host.get("/apps/informa/informaProfile", Map.of("webProfileID", id))));
        assertEquals("Sofia", read.get("firstName").asText());
        assertEquals("sofia@example.org", read.get("contactInformation").get("emailAddress").asText());
        // Another visitor's profile is neither given nor changed.
        assertEquals(403, Host.get("/apps/informa/informaProfile", Map.of("webProfileID", "wp-1")).statusCode());
        // Posting the same JSON under another visitor's id is refused with 403.
        assertEquals(403, Host.post("/apps/informa/informaProfile", "application/json",
                profile.replace(id, "wp-1").getBytes("UTF-8")).statusCode());
        Host.get(VISITOR, Map.of("action", "invalidateSession"));
        // Once the session ends, even the visitor's own id gives 403.
        assertEquals(403, Host.get("/apps/informa/informaProfile", Map.of("webProfileID", id)).statusCode());
    }

    @Test
    void visitorModels() throws Exception {
        // The "use" parameter names the model class rendered as JSON for the login page.
        String page = ACCOUNT + "/login/jcr:content.model.json";
        // A session without a visitor: the model activates, with empty fields.
        Host.get(VISITOR, Map.of("action", "invalidateSession"));
        // Captures events logged by the WCMUse logger while the model renders without a visitor.
        ListAppender<ILoggingEvent> log = new ListAppender<>();
        log.start();
        ((Logger) LoggerFactory.getLogger(WCMUse.class)).addAppender(log);
        JsonNode none = json(Host.text(Host.get(page,
                Map.of("use", "com.talnelia.components.commons.model.VisitorModel"))));
        ((Logger) LoggerFactory.getLogger(WCMUse.class)).detachAppender(log);
        assertTrue(none.get("firstName").isNull());
        // No events were logged during activation without a visitor.
        assertEquals(List.of(), log.list);
        account("ida@example.org", "Secret-5");
        // The user information model reports the logged-in visitor's email.
        assertEquals("ida@example.org", json(Host.text(Host.get(page,
                Map.of("use", "com.talnelia.components.commons.UserInformation")))).get("email").asText());
        JsonNode visitor = json(Host.text(Host.get(page,
                Map.of("use", "com.talnelia.components.commons.model.VisitorModel"))));
        // The names come from the first-name override in account and the surname default in
        // signUp.
        assertEquals("Ada Hopper", visitor.get("firstName").asText() + " " + visitor.get("lastName").asText());
    }
}
