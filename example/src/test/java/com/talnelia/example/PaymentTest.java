/*
 * Drives a card payment over HTTP in three steps. fillForm resets the visitor session and posts a
 * paid workshop registration to the validation servlet, which keeps it in that session.
 * paymentForm reads the payment component's model, which builds the form fields to be signed.
 * postBack posts a card processor result to the payment servlet and returns the decoded redirect
 * target. Each test calls these in that order. The accepted case then inspects what the payment
 * and registration API servers registered in the OSGi context have received.
 */
package com.talnelia.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.talnelia.stubs.ApiServer;
import com.talnelia.stubs.PaymentApi;
import com.talnelia.stubs.RegistrationApi;
import java.net.URLDecoder;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.junit.jupiter.api.Test;

/** The signed card payment form and the card processor's post-back. */
class PaymentTest {

    private static final String PAYMENT = "/content/informa-example/en/events/expo/agenda/jcr:content/par/payment";
    private static final String RESULT = "/content/data/informa/servlet/informapayment";
    private static final String REGISTER = "/content/informa-example/en/events/expo/register";
    private static final ObjectMapper JSON = new ObjectMapper();

    /** Fills the form for a paid workshop; the registration is kept in the session, as before payment. */
    private static void fillForm(String email, String mcId) throws Exception {
        // Invalidating first means each test starts without a registration left by an earlier one.
        Host.get("/apps/informa/informaVisitor", Map.of("action", "invalidateSession"));
        // formSessionId pairs a session code with a product code, joined by %@%. The sessionPrice
        // of 80 reappears as the form amount checked below.
        Host.post("/apps/informa/formValidation", Map.of("postdata", "{\"formType\":\"Visitor Registration\","
                + "\"eventEditionCode\":\"EXPO27\",\"firstName\":\"Ada\",\"surname\":\"Lovelace\",\"visitorType\":\"VISITOR\","
                + "\"personalEmailAddress\":\"" + email + "\",\"mcID\":\"" + mcId + "\",\"pagePath\":\"" + REGISTER + "/visitor/jcr:content/par/formsessions\","
                + "\"formSessionId\":[\"SES_WORKSHOP%@%PRD_WORKSHOP\"],\"sessionPrice\":\"80\",\"paymentMethod\":\"CARD\","
                + "\"personalBillingAddressLine1\":\"12 St James's Square\",\"personalBillingAddressCity\":\"London\","
                + "\"personalBillingAddressState\":\"London\",\"personalBillingAddressPostcode\":\"SW1Y 4LB\","
                + "\"personalBillingAddressCountry\":\"GB\",\"personalMobilePhoneNumberBaseNumber\":\"7700900123\","
                + "\"currentPage\":\"" + REGISTER + "/visitor.html\",\"thankyouPage\":\"" + REGISTER + "/thank-you.html\"}"));
    }

    private static JsonNode paymentForm() throws Exception {
        return JSON.readTree(Host.get(PAYMENT + ".model.json",
                Map.of("use", "com.talnelia.components.commons.model.RegistrationPaymentModel")).body());
    }

    /**
     * Any status other than 302 fails the test. The Location header is URL-decoded so assertions
     * compare readable text with spaces, and a missing header becomes an empty string.
     */
    private static String postBack(Map<String, String> result) throws Exception {
        HttpResponse<byte[]> response = Host.post(RESULT, result);
        assertEquals(302, response.statusCode());
        return URLDecoder.decode(response.headers().firstValue("Location").orElse(""), StandardCharsets.UTF_8);
    }

    @Test
    void paymentFormIsSignedWithTheMerchantSecret() throws Exception {
        fillForm("ada@expo.example", "MC-PAY-ADA");
        JsonNode form = paymentForm();
        assertEquals("80 USD 001 Ada Lovelace London SW1Y 4LB ada@expo.example 7700900123", String.join(" ",
                form.path("amount").asText(), form.path("currency").asText(), form.path("cardType").asText(),
                form.path("billToForeName").asText(), form.path("billToSurname").asText(),
                form.path("billToAddressCity").asText(), form.path("billToAddressPostalCode").asText(),
                form.path("billToEmail").asText(), form.path("billToPhone").asText()));
        // Joining the two values lets one assertion check both the configured access key and the
        // checkout URL.
        assertEquals("c3f1a7d2e9b84b0f8e6d5a4c3b2a1908 http://127.0.0.1:4514/checkout",
                form.path("accessKey").asText() + " " + form.path("postUrl").asText());
        // The field names of the form as the page posts them, with the model's value for each.
        Map<String, String> fields = Map.ofEntries(Map.entry("access_key", "accessKey"), Map.entry("profile_id", "profileId"),
                Map.entry("transaction_uuid", "TUUID"), Map.entry("signed_date_time", "signedDateTime"),
                Map.entry("locale", "locale"), Map.entry("transaction_type", "transactionType"),
                Map.entry("reference_number", "referenceNumber"), Map.entry("amount", "amount"),
                Map.entry("currency", "currency"), Map.entry("override_custom_receipt_page", "receiptPage"),
                Map.entry("override_custom_cancel_page", "cancelPage"), Map.entry("card_type", "cardType"),
                Map.entry("bill_to_forename", "billToForeName"), Map.entry("bill_to_surname", "billToSurname"),
                Map.entry("bill_to_address_line1", "billToAddressLine1"), Map.entry("bill_to_address_city", "billToAddressCity"),
                Map.entry("bill_to_address_state", "billToAddressState"),
                Map.entry("bill_to_address_postal_code", "billToAddressPostalCode"),
                Map.entry("bill_to_address_country", "billToAddressCountry"), Map.entry("bill_to_email", "billToEmail"),
                Map.entry("unsigned_field_names", "unSignedFieldNames"), Map.entry("signed_field_names", "singedFieldNames"));
        // The signature is rebuilt from the model's own fields. Each name in the comma-separated
        // signed list becomes name=value, using the model property found through fields. The pairs
        // are joined with commas, run through HMAC-SHA256 with the merchant secret and Base64
        // encoded. For instance, a list "amount,currency" would sign the text
        // "amount=80,currency=USD".
        List<String> signed = new ArrayList<>();
        for (String name : form.path("singedFieldNames").asText().split(",")) {
            signed.add(name + "=" + form.path(fields.get(name)).asText());
        }
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("9e64f9e849ed7df04c5f0e1bd7319ff4ba790e18c239cfcb".getBytes(), "HmacSHA256"));
        assertEquals(Base64.getEncoder().encodeToString(mac.doFinal(String.join(",", signed).getBytes("UTF-8"))),
                form.path("signature").asText());
        // The receipt page has to point at the payment result servlet, so that is where the
        // processor posts its result.
        assertTrue(form.path("receiptPage").asText().endsWith(RESULT));
    }

    @Test
    void declinedOrCancelledPaymentReturnsToTheFormWithTheAuthoredMessage() throws Exception {
        fillForm("alan@expo.example", "MC-PAY-ALAN");
        paymentForm();
        // Reason code 481 has an authored message of its own, and the amount of 80 does not change
        // the target page.
        assertEquals(REGISTER + "/visitor.html?status=0&message=The payment was rejected by the fraud check.",
                postBack(Map.of("decision", "DECLINE", "reason_code", "481", "req_amount", "80")));
        // A reason code without a message of its own falls back to the message of the decision.
        assertEquals(REGISTER + "/visitor.html?status=0&message=You cancelled the payment.",
                postBack(Map.of("decision", "CANCEL", "reason_code", "200")));
        // With no reason code at all, the message comes from the decision alone.
        assertEquals(REGISTER + "/visitor.html?status=0&message=Your card was declined.",
                postBack(Map.of("decision", "DECLINE")));
    }

    @Test
    void acceptedPaymentIsSavedAndRegisteredAsPaid() throws Exception {
        fillForm("grace@expo.example", "MC-PAY-GRACE");
        paymentForm();
        // The post-back carries a masked card number, a card type code and an expiry as
        // month-year. The saved record splits the expiry into expireMonth and expireYear, and
        // turns type code 002 into MC.
        String redirect = postBack(Map.of("decision", "ACCEPT", "transaction_id", "TX-7781", "reason_code", "100",
                "auth_code", "831000", "req_card_type", "002", "req_card_number", "xxxxxxxxxxxx4444",
                "req_card_expiry_date", "09-2029", "req_amount", "80",
                "req_bill_to_forename", "Ada", "req_bill_to_email", "grace@expo.example"));
        // The uRN value begins with the edition code and a hyphen; the part after it is not fixed,
        // so only the prefix and the later parameters are checked.
        assertTrue(redirect.startsWith(REGISTER + "/thank-you.html?uRN=EXPO27-")
                && redirect.contains("&TransactionID=TX-7781&emailID=grace@expo.example"), redirect);
        Map<String, String> saved = standIn(PaymentApi.class).saved().get(0);
        // delgate holds forename and surname together, as given in the registration, while the
        // post-back carried only a forename.
        assertEquals("ACCEPT TX-7781 MC 09 2029 Ada Lovelace EXPO27", String.join(" ", saved.get("decision"),
                saved.get("requestID"), saved.get("cardType"), saved.get("expireMonth"), saved.get("expireYear"),
                saved.get("delgate"), saved.get("evCode")));
        // Registrations are picked out by mcID, because the registration server also receives
        // requests from other tests.
        String registration = standIn(RegistrationApi.class).registrations().stream()
                .filter(sent -> sent.toString().contains("MC-PAY-GRACE")).findFirst().get().toString();
        // The registration sent after payment names the workshop's product and marks card payment
        // as PAID.
        assertTrue(registration.contains("\"informaProductCode\":\"PRD_WORKSHOP\"")
                && registration.contains("\"paymentMethod\":\"CARD\",\"paymentStatus\":\"PAID\""), registration);
    }

    /**
     * Looks through every ApiServer service in the context and returns the first one of the given
     * class; get throws if there is none.
     */
    private static <T> T standIn(Class<T> type) {
        return Arrays.stream(Host.CONTEXT.getServices(ApiServer.class, null)).filter(type::isInstance).map(type::cast)
                .findFirst().get();
    }
}
