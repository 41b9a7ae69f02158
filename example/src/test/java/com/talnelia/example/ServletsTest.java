/*
 * Calls several servlets over HTTP and checks their output: a calendar file built from JSON
 * request data, a PDF built from form fields, the interest list as JSON, and the CSS classes a
 * component renders. Each test issues its own requests and shares no state with the others. The
 * calendar and component tests address resources under one agenda paragraph by selector and
 * extension.
 */
package com.talnelia.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import java.net.http.HttpResponse;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** Calendar download, form PDF, interest list and the component CSS class filter. */
class ServletsTest {

    /**
     * Paragraph path under the agenda page; the resource name and extension are appended to reach
     * each servlet.
     */
    private static final String PAR = "/content/informa-example/en/events/expo/agenda/jcr:content/par/";

    @Test
    void calendarDownload() throws Exception {
        // The array gives the start and end times, two dates, title, location and file name; the
        // last value "expo" becomes the attachment name expo.ics.
        HttpResponse<byte[]> response = Host.get(PAR + "ics.ics", Map.of("data",
                "[\"09:00 AM\",\"05:30 PM\",\"10/03/2027\",\"12/03/2027\",\"Expo 2027\",\"ExCeL London\",\"expo\"]"));
        // iCalendar folds long lines with CRLF plus a space, so removing that sequence rejoins
        // them before matching.
        String ics = Host.text(response).replace("\r\n ", "");
        assertEquals("text/calendar", response.headers().firstValue("Content-Type").orElse(""));
        assertEquals("attachment;filename=expo.ics", response.headers().firstValue("Content-Disposition").orElse(""));
        // Splitting on a marker and subtracting one counts its occurrences; here there is exactly
        // one event.
        assertEquals(1, ics.split("BEGIN:VEVENT").length - 1);
        assertTrue(ics.contains("SUMMARY:Expo 2027") && ics.contains("LOCATION:ExCeL London"));
        // One line per day appears in the calendar, and the two dates span three days inclusive,
        // so three matches are expected.
        assertEquals(3, ics.split("2027 [A-Za-z]+day:09:00 AM - 05:30 PM").length - 1);
        // Without the data parameter the servlet answers 400.
        assertEquals(400, Host.get(PAR + "ics.ics", Map.of()).statusCode());
    }

    @Test
    void formAsPdfLeavesOutEmptyFields() throws Exception {
        // Each field is sent with its label; the surname value is empty.
        HttpResponse<byte[]> response = Host.post("/apps/informa/formpdf", Map.of("formTitle", "Visa letter",
                "firstNameLabel", "First name", "firstName", "Ada", "surnameLabel", "Surname", "surname", "",
                "emailLabel", "Email", "personalEmailAddress", "ada@example.org"));
        assertEquals("application/pdf", response.headers().firstValue("Content-Type").orElse(""));
        String text = PdfTextExtractor.getTextFromPage(new PdfReader(response.body()), 1);
        assertTrue(text.contains("Visa letter") && text.contains("Ada") && text.contains("ada@example.org"));
        // An empty value also drops its label from the PDF.
        assertFalse(text.contains("Surname"));
    }

    @Test
    void interestList() throws Exception {
        assertTrue(Host.text(Host.get("/apps/informa/interest", Map.of()))
                .startsWith("{\"root\":[{\"interestName\":\"Exhibiting\",\"interestCode\":\"INT_EXHB\"}"));
    }

    @Test
    void componentCssClasses() throws Exception {
        // The text paragraph carries two extra classes after the base class, while the plain one
        // renders only the base class.
        assertTrue(Host.text(Host.get(PAR + "text.html", Map.of())).startsWith("<div class=\"text highlight boxed\">"));
        assertTrue(Host.text(Host.get(PAR + "plain.html", Map.of())).startsWith("<div class=\"text\">"));
    }
}
