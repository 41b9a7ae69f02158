package com.talnelia.stubs;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the web-profile API: a POST of {"WebProfile":{...}} stores the profile under its
 * WebProfileId and answers it; a GET with webProfileId answers the stored one, or {} when there is
 * none.
 */
public class ProfileApi extends ApiServer {

    private final Map<String, Object> profiles = new HashMap<String, Object>();

    @Override
    @SuppressWarnings("unchecked")
    protected Reply handle(String method, String path, Map<String, String> parameters, Map<String, String> headers,
            byte[] body) throws Exception {
        if ("POST".equals(method)) {
            Map<String, Object> profile = JSON.readValue(body, Map.class);
            Object id = ((Map<String, Object>) profile.get("WebProfile")).get("WebProfileId");
            if (id == null) {
                return new Reply(400, "text/plain", "WebProfileId is missing");
            }
            profiles.put(id.toString(), profile);
            return Reply.json(profile);
        }
        Object profile = profiles.get(parameters.get("webProfileId"));
        return Reply.json(profile == null ? new HashMap<String, Object>() : profile);
    }
}
