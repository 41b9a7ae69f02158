package com.talnelia.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the attendee registration API and its email-check API, which the bundle reaches
 * through InformaRestClient. It keeps every registration it is sent, gives each new contact an MCID
 * (unless one is sent) and an MDM id (the profile's personID) and each registration a URN, and
 * answers the registered details (by mcID, mdmID or webProfileID) and the duplicate checks from
 * what it keeps. POST /registration registers, GET /registration gives the details, POST
 * /emailcheck checks.
 */
public class RegistrationApi extends ApiServer {

    private final List<JsonNode> registrations = new ArrayList<JsonNode>();

    /** The registrations kept so far. */
    public List<JsonNode> registrations() {
        return registrations;
    }
    private int contacts;

    @Override
    protected Reply handle(String method, String path, Map<String, String> parameters,
            Map<String, String> headers, byte[] body) throws Exception {
        if ("/registration".equals(path) && "POST".equals(method)) {
            return register(JSON.readTree(body).path("AttendeeRegistration"));
        }
        if ("/registration".equals(path) && "GET".equals(method)) {
            return details(parameters);
        }
        if ("/emailcheck".equals(path) && "POST".equals(method)) {
            return check(JSON.readTree(body).path("EmailValidationRequest"));
        }
        return new Reply(404, "text/plain", "No " + method + " " + path);
    }

    /** Keeps a registration that names an email and an event edition; answers with its URN. */
    private Reply register(JsonNode registration) throws IOException {
        JsonNode profile = registration.path("Profile");
        String edition = registration.path("ContactSessionHistory").path("eventEditionCode").asText("");
        ObjectNode answer = JSON.createObjectNode();
        answer.put("FirstName", profile.path("firstName").textValue());
        answer.put("LastName", profile.path("surname").textValue());
        answer.put("EventCode", edition);
        if (emails(registration).isEmpty() || edition.isEmpty()) {
            answer.put("Status", "Failure");
            answer.put("Description", "Missing properties: an email address and the event edition are needed");
        } else {
            String mcId = profile.path("MCID").asText("");
            JsonNode known = contact(mcId, emails(registration));
            contacts += known == null ? 1 : 0;
            ((ObjectNode) profile).put("MCID", known != null ? known.path("MCID").asText()
                    : mcId.isEmpty() ? "MC" + (1000 + contacts) : mcId);
            ((ObjectNode) profile).put("personID", known == null ? "MDM" + (5000 + contacts) : known.path("personID").asText());
            registrations.add(registration);
            answer.put("URN", edition + "-" + registrations.size());
            answer.put("Status", "Success");
            answer.put("Description", "Registered contact " + profile.path("MCID").asText());
        }
        return Reply.json(Collections.singletonMap("AttendeeRegistrationResponse", answer));
    }

    /** The profile of a kept registration with this MCID or one of these emails, or null. */
    private JsonNode contact(String mcId, Set<String> emails) {
        for (JsonNode registration : registrations) {
            JsonNode profile = registration.path("Profile");
            if (mcId.isEmpty() ? !Collections.disjoint(emails, emails(registration))
                    : mcId.equals(profile.path("MCID").asText())) {
                return profile;
            }
        }
        return null;
    }

    /** The latest registration of the contact with the given mcID, mdmID or webProfileID. */
    private Reply details(Map<String, String> ids) throws IOException {
        for (int i = registrations.size() - 1; i >= 0; i--) {
            JsonNode profile = registrations.get(i).path("Profile");
            if (same(ids.get("mcID"), profile.path("MCID")) || same(ids.get("mdmID"), profile.path("personID"))
                    || same(ids.get("webProfileID"), profile.path("webProfileID"))) {
                return Reply.json(Collections.singletonMap("AttendeeRegistration", registrations.get(i)));
            }
        }
        return new Reply(404, "text/plain", "No registration for " + ids);
    }

    private static boolean same(String id, JsonNode value) {
        return id != null && !id.isEmpty() && id.equals(value.textValue());
    }

    /**
     * Whether the email is registered for the event edition, and which of the asked sessions the
     * registrations of that email and edition already hold.
     */
    private Reply check(JsonNode request) throws IOException {
        String email = request.path("emailAddress").asText("");
        String edition = request.path("eventEditionCode").asText("");
        boolean registered = false;
        Set<String> held = new HashSet<String>();
        for (JsonNode registration : registrations) {
            JsonNode history = registration.path("ContactSessionHistory");
            if (emails(registration).contains(email.toLowerCase()) && edition.equals(history.path("eventEditionCode").asText())) {
                registered = true;
                for (JsonNode session : history.path("Session")) {
                    held.add(session.path("sessionCode").asText());
                }
            }
        }
        ArrayNode duplicates = JSON.createArrayNode();
        for (JsonNode session : request.path("sessions")) {
            if (held.contains(session.path("sessionCode").asText())) {
                duplicates.add(session);
            }
        }
        ObjectNode list = JSON.createObjectNode();
        list.put("emailAddress", email);
        list.put("emailStatus", registered);
        list.set("sessions", duplicates);
        return Reply.json(Collections.singletonMap("EmailValidationResponse",
                Collections.singletonMap("emailValidationList", list)));
    }

    private static Set<String> emails(JsonNode registration) {
        Set<String> emails = new HashSet<String>();
        for (JsonNode email : registration.path("Profile").path("contactInformation").path("email")) {
            if (!email.path("emailAddress").asText("").isEmpty()) {
                emails.add(email.path("emailAddress").asText().toLowerCase());
            }
        }
        return emails;
    }
}
