/*
 * Covers two features. Program search is called straight through the service taken from the test
 * context, and file upload is posted to the Box servlet. search passes the programs root, three
 * filter values, a free text and the result limit as a string. names reduces each year's results
 * to program names so whole maps can be compared. upload builds a multipart body by hand, with a
 * pagePath part and an optional file part, and parses the servlet's JSON reply into a map.
 */
package com.talnelia.example;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.talnelia.dto.ProjectSearchResultDTO;
import com.talnelia.service.ProgramSearchService;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

/** Program search, reached from the booted context, and file upload to Box. */
class ProgramSearchAndBoxTest {

    private static final String PROGRAMS = "/content/informa-example/en/programs";

    private static Map<String, List<ProjectSearchResultDTO>> search(String one, String two, String three,
            String text, String limit) {
        return Host.CONTEXT.getService(ProgramSearchService.class).searchProgram(Host.CONTEXT.resourceResolver(), PROGRAMS,
                one, two, three, text, limit);
    }

    private static Map<String, List<String>> names(Map<String, List<ProjectSearchResultDTO>> found) {
        // The keys are completion years; the order of names within each year is kept, so the
        // assertions also check result order.
        return found.entrySet().stream().collect(Collectors.toMap(Map.Entry::getKey,
                e -> e.getValue().stream().map(ProjectSearchResultDTO::getName).collect(Collectors.toList())));
    }

    @Test
    void programSearchGroupsByCompletionDate() {
        // With empty filters and text, all three programs are found, grouped by completion year.
        Map<String, List<ProjectSearchResultDTO>> found = search("", "", "", "", "10");
        assertEquals(Map.of("2025", List.of("Harbour Bridge"), "2026", List.of("City Hospital", "Solar Park")),
                names(found));
        assertEquals(PROGRAMS + "/harbour-bridge", found.get("2025").get(0).getLocation());
        assertEquals("/content/dam/informa-example/harbour-bridge.jpg", found.get("2025").get(0).getImagePath());
        // City Hospital, the first 2026 result, has no image, so its image path is null rather
        // than empty.
        assertNull(found.get("2026").get(0).getImagePath());
    }

    @Test
    void programSearchFilters() {
        assertEquals(Map.of("2025", List.of("Harbour Bridge"), "2026", List.of("Solar Park")),
                names(search("Transport", null, null, null, "10")));
        // Transport matches two programs, and the further filters narrow that to Solar Park alone.
        assertEquals(Map.of("2026", List.of("Solar Park")), names(search("Transport", "Asia", "progress", "", "10")));
        assertEquals(Map.of(), names(search("Transport", "Europe", "In progress", "", "10")));
        // The text match ignores case: "HOSPITAL" finds City Hospital.
        assertEquals(Map.of("2026", List.of("City Hospital")), names(search(null, null, null, "HOSPITAL", "10")));
        assertEquals(Map.of(), names(search(null, null, null, "tunnel", "10")));
        // A limit of "1" keeps only the first program found, here the 2025 one.
        assertEquals(Map.of("2025", List.of("Harbour Bridge")), names(search(null, null, null, null, "1")));
    }

    private static Map<?, ?> upload(String fileName, byte[] content) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // The boundary b0 must match the one in the Content-Type passed to Host.post. Each part is
        // followed by CRLF, and the body ends with the closing "--b0--" line.
        body.writeBytes(("--b0\r\nContent-Disposition: form-data; name=\"pagePath\"\r\n\r\n"
                + "/content/informa-example/en/events/expo\r\n").getBytes(StandardCharsets.UTF_8));
        // Without a file name the body holds only pagePath, which the servlet answers with Status
        // false.
        if (fileName != null) {
            body.writeBytes(("--b0\r\nContent-Disposition: form-data; name=\"fileToUpload\"; filename=\"" + fileName
                    + "\"\r\nContent-Type: application/pdf\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            body.writeBytes(content);
            body.writeBytes("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        body.writeBytes("--b0--\r\n".getBytes(StandardCharsets.UTF_8));
        return new ObjectMapper().readValue(Host.post("/apps/informa/boxServlet", "multipart/form-data; boundary=b0",
                body.toByteArray()).body(), Map.class);
    }

    @Test
    void boxUpload() throws Exception {
        // The content holds non-ASCII text and a CRLF, so the byte comparison below would show any
        // change from text decoding or line-ending handling.
        byte[] content = "%PDF-1.4\n\u00e9t\u00e9 \r\n".getBytes(StandardCharsets.UTF_8);
        Map<?, ?> reply = upload("passport.pdf", content);
        assertEquals("true", reply.get("Status"));
        // boxUrl is opened and must return exactly the uploaded bytes.
        assertArrayEquals(content, new URL((String) reply.get("boxUrl")).openStream().readAllBytes());
    }

    @Test
    void boxUploadWithoutFileOrRefusedByBox() throws Exception {
        assertEquals(Map.of("Status", "false"), upload(null, null));
        // Whether the upload is accepted depends on the file content alone: a single byte 1 is
        // accepted and a single byte 2 is refused under the same name, and a refused upload
        // replies with only Status false.
        assertEquals("true", upload("visa.pdf", new byte[] {1}).get("Status"));
        assertEquals(Map.of("Status", "false"), upload("visa.pdf", new byte[] {2}));
    }
}
