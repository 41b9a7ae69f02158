package com.talnelia.stubs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the payment API and for the card processor's hosted checkout. GETACCOUNTSA answers
 * the merchant details of an account from the stand-in's configuration (payment-accounts.json);
 * SAVE keeps the posted payment in memory and answers its status. The checkout never takes a
 * payment: it posts a cancelled result back to the cancel page, so nothing is ever paid here.
 */
public class PaymentApi extends ApiServer {

    private final Map<String, Map<String, String>> accounts;

    private final List<Map<String, String>> saved = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    @SuppressWarnings("unchecked")
    public PaymentApi() throws java.io.IOException {
        accounts = JSON.readValue(PaymentApi.class.getResourceAsStream("payment-accounts.json"), Map.class);
    }

    /** The payments saved so far. */
    public List<Map<String, String>> saved() {
        return saved;
    }

    @Override
    protected Reply handle(String method, String path, Map<String, String> parameters, Map<String, String> headers,
            byte[] body) throws Exception {
        if (path.endsWith("/checkout")) {
            Map<String, String> form = parameters(new String(body, "UTF-8"));
            return new Reply(200, "text/html", "<form method=\"post\" action=\"" + form.get("override_custom_cancel_page")
                    + "\"><input type=\"hidden\" name=\"decision\" value=\"CANCEL\"><input type=\"hidden\""
                    + " name=\"req_reference_number\" value=\"" + form.get("reference_number")
                    + "\"></form><script>document.forms[0].submit()</script>");
        }
        Map<String, String> account = accounts.get(parameters.get("account"));
        if (account == null) {
            return new Reply(404, "text/xml", "<error>unknown account</error>");
        }
        if ("SAVE".equals(parameters.get("method"))) {
            saved.add(parameters);
            return new Reply(200, "text/xml", "<MCASPaymentResponse><status>SAVED</status><requestID>"
                    + parameters.get("requestID") + "</requestID></MCASPaymentResponse>");
        }
        StringBuilder xml = new StringBuilder("<merchantDetails>");
        for (Map.Entry<String, String> field : account.entrySet()) {
            xml.append('<').append(field.getKey()).append('>').append(field.getValue())
                    .append("</").append(field.getKey()).append('>');
        }
        return new Reply(200, "text/xml", xml.append("</merchantDetails>").toString());
    }
}
