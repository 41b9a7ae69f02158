package com.talnelia.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.day.cq.mailer.MessageGatewayService;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.stormpath.sdk.account.AccountStore;
import com.talnelia.exception.InformaApiException;
import com.talnelia.service.RegistrationService;
import com.talnelia.servlet.BaseServlet;
import com.talnelia.stubs.MailLog;
import java.lang.reflect.Proxy;
import java.net.http.HttpResponse;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

/** Visitor accounts: sign-up, log-in, password recovery, profile editing. */
class VisitorAccountsTest {

    private static final String VISITOR = "/apps/informa/informaVisitor";
    private static final String EDIT = "/apps/informa/editProfile";
    private static final String ACCOUNT = "/content/informa-example/en/account";
    private static final ObjectMapper JSON = new ObjectMapper();

    static {
        // BaseServlet also needs the RegistrationService of the registration issue; until it lands, one
        // that refuses every call stands in for it.
        if (Host.CONTEXT.getService(RegistrationService.class) == null) {
            Host.CONTEXT.registerService(RegistrationService.class, (RegistrationService) Proxy.newProxyInstance(
                    RegistrationService.class.getClassLoader(), new Class<?>[] {RegistrationService.class},
                    (proxy, method, args) -> {
                        throw new InformaApiException("registration is not available");
                    }));
            Host.CONTEXT.registerInjectActivateService(BaseServlet.class, Map.of());
        }
    }

    private static String visitor(String... form) throws Exception {
        return Host.text(Host.post(VISITOR, map(form))).trim();
    }

    private static String edit(String... form) throws Exception {
        return Host.text(Host.post(EDIT, map(form))).trim();
    }

    private static JsonNode json(String text) throws Exception {
        return JSON.readTree(text);
    }

    private static Map<String, String> map(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** The token of the last mail of the sign-in service to that address with that subject. */
    private static String token(String email, String subject) {
        List<String> mails = AccountStore.MAILS;
        for (int i = mails.size() - 1; i >= 0; i--) {
            Matcher m = Pattern.compile("sptoken=(\\w+)").matcher(mails.get(i));
            if (mails.get(i).startsWith("To: " + email + "\nSubject: " + subject) && m.find()) {
                return m.group(1);
            }
        }
        throw new AssertionError("no mail to " + email);
    }

    /** Signs up and verifies the account; the visitor is then logged in. */
    private static void account(String email, String password) throws Exception {
        signUp(email, "firstName", "Ada", "password", password);
        Host.get(VISITOR, Map.of("action", "verifyEmail", "sptoken", token(email, "Verify"), "loginPath", "/"));
        assertEquals("0", visitor("action", "login", "Email", email, "password", password));
    }

    private static JsonNode signUp(String email, String... fields) throws Exception {
        Map<String, String> form = map("action", "signUp", "firstName", "Grace", "surname", "Hopper",
                "personalEmailAddress", email, "password", "Secret-1", "secretQuestion", "In which city were you born?",
                "secretAnwser", "Arlington", "loginPath", ACCOUNT + "/login.html");
        form.putAll(map(fields));
        return json(Host.text(Host.post(VISITOR, form)));
    }

    @Test
    void signUpVerifyAndResendActivation() throws Exception {
        JsonNode created = signUp("grace@example.org");
        assertEquals("success", created.get("status").asText());
        assertEquals("1", visitor("action", "login", "Email", "grace@example.org", "password", "Secret-1"));
        String first = token("grace@example.org", "Verify");
        assertEquals("success", json(visitor("action", "resendActivationMail", "Email", "grace@example.org"))
                .get("status").asText());
        String second = token("grace@example.org", "Verify");
        assertTrue(!first.equals(second));
        HttpResponse<byte[]> verified = Host.get(VISITOR, Map.of("action", "verifyEmail", "sptoken", second,
                "loginPath", ACCOUNT + "/login.html"));
        assertEquals(302, verified.statusCode());
        assertEquals(ACCOUNT + "/login.html", verified.headers().firstValue("Location").orElse(""));
        assertEquals("0", visitor("action", "login", "Email", "grace@example.org", "password", "Secret-1"));
    }

    @Test
    void signUpRules() throws Exception {
        assertEquals("1052", signUp("nobody", "surname", "").get("code").asText());
        assertEquals("Missing or invalid field: personalEmailAddress", signUp("nobody").get("message").asText());
        assertEquals("Missing or invalid field: surname", signUp("ann@example.org", "surname", " ").get("message").asText());
        assertEquals("FAILURE", signUp("ann@example.org", "secretAnwser", "").get("status").asText());
        assertEquals("success", signUp("ann@example.org").get("status").asText());
        assertEquals("2001", signUp("ANN@example.org").get("code").asText());
        HttpResponse<byte[]> bad = Host.get(VISITOR, Map.of("action", "verifyEmail", "sptoken", "nope", "loginPath", "/"));
        assertEquals(ACCOUNT + "/invalid-token.html", bad.headers().firstValue("Location").orElse(""));
        assertEquals("failure", json(visitor("action", "resendActivationMail", "Email", "none@example.org"))
                .get("status").asText());
    }
}
