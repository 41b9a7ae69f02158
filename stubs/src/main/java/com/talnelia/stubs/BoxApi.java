package com.talnelia.stubs;

import com.fasterxml.jackson.databind.JsonNode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the Box Content API: keeps the files uploaded to it in memory. It answers an upload
 * (POST /api/2.0/files/content, multipart "attributes" and "file"; a name already taken in the
 * folder is refused with 409), the creation of a file's shared link (PUT /2.0/files/{id}) and the
 * shared link itself (GET /s/{id} gives the file). API calls without a bearer token get 401.
 */
public class BoxApi extends ApiServer {

    private static final Pattern PART_NAME = Pattern.compile("; name=\"([^\"]*)\"");

    /** The stored files; a file's id is its place in the list, from 1. */
    private final List<StoredFile> files = new ArrayList<StoredFile>();

    @Override
    protected Reply handle(String method, String path, Map<String, String> parameters, Map<String, String> headers,
            byte[] body) throws Exception {
        if ("GET".equals(method) && path.startsWith("/s/")) {
            // The shared link answers the file's raw bytes, whereas a real Box shared link opens a
            // web page.
            StoredFile file = file(path.substring("/s/".length()));
            return file == null || !file.shared ? error(404, "not_found")
                    : new Reply(200, "application/octet-stream", file.content);
        }
        // Any value starting with "Bearer " is accepted; Box itself answers 401 for a token it did
        // not issue.
        if (!String.valueOf(headers.get("authorization")).startsWith("Bearer ")) {
            return error(401, "unauthorized");
        }
        if ("POST".equals(method) && "/api/2.0/files/content".equals(path)) {
            return upload(headers.get("content-type"), body);
        }
        StoredFile file = file(path.substring(path.lastIndexOf('/') + 1));
        // The request body is not read: any PUT on a stored file turns its shared link on, whereas
        // Box applies the shared_link settings sent and can also remove a link.
        if ("PUT".equals(method) && path.startsWith("/2.0/files/") && file != null) {
            file.shared = true;
            Map<String, Object> info = info(file);
            info.put("shared_link", java.util.Collections.singletonMap("url",
                    "http://" + headers.get("host") + "/s/" + info.get("id")));
            return Reply.json(info);
        }
        return error(404, "not_found");
    }

    private Reply upload(String contentType, byte[] body) throws Exception {
        Map<String, String> parts = new HashMap<String, String>();
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
            if (name.find()) {
                parts.put(name.group(1), part.substring(split + 4, part.length() - 2));
            }
        }
        JsonNode attributes = JSON.readTree(parts.get("attributes").getBytes(StandardCharsets.ISO_8859_1));
        StoredFile file = new StoredFile(attributes.path("name").asText(),
                attributes.path("parent").path("id").asText(), parts.get("file").getBytes(StandardCharsets.ISO_8859_1));
        for (StoredFile other : files) {
            if (other.name.equals(file.name) && other.folder.equals(file.folder)) {
                return error(409, "item_name_in_use");
            }
        }
        files.add(file);
        Map<String, Object> reply = new LinkedHashMap<String, Object>();
        reply.put("total_count", 1);
        reply.put("entries", java.util.Collections.singletonList(info(file)));
        return Reply.json(reply);
    }

    private StoredFile file(String id) {
        // Ids are list positions, so the second upload gets id "2"; Box gives its own ids.
        int index = id.matches("\\d{1,9}") ? Integer.parseInt(id) - 1 : -1;
        return index >= 0 && index < files.size() ? files.get(index) : null;
    }

    private Map<String, Object> info(StoredFile file) {
        Map<String, Object> info = new LinkedHashMap<String, Object>();
        info.put("type", "file");
        info.put("id", String.valueOf(files.indexOf(file) + 1));
        info.put("name", file.name);
        info.put("size", file.content.length);
        return info;
    }

    private static Reply error(int status, String code) throws Exception {
        Map<String, Object> error = new LinkedHashMap<String, Object>();
        error.put("type", "error");
        error.put("status", status);
        error.put("code", code);
        return new Reply(status, "application/json", JSON.writeValueAsBytes(error));
    }

    /** One uploaded file: name, folder id, content, whether it has a shared link. */
    private static final class StoredFile {
        final String name;
        final String folder;
        final byte[] content;
        boolean shared;

        StoredFile(String name, String folder, byte[] content) {
            this.name = name;
            this.folder = folder;
            this.content = content;
        }
    }
}
