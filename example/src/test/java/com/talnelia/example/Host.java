/*
 * Boots one ExampleHost for the whole test run in a static initializer, serves it on a port the
 * system picks, and gives tests helpers that call it over HTTP. Every request goes through one
 * HttpClient whose cookie manager keeps the host's session cookie between calls, and redirects
 * come back to the test instead of being followed. Tests reach the booted context through CONTEXT,
 * for instance to read the mails the mail service recorded.
 */
package com.talnelia.example;

import com.day.cq.mailer.MessageGatewayService;
import com.talnelia.stubs.MailLog;
import io.wcm.testing.mock.aem.junit5.AemContext;
import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;

/** The example host, booted once for all tests and served on a free port; one client with cookies. */
final class Host {

    /**
     * Shared by all tests, so repository content and sessions one test changes stay changed for
     * the next.
     */
    static final AemContext CONTEXT;
    private static final String BASE;
    /**
     * Redirects are not followed, so tests see the 3xx status and its Location header themselves.
     */
    private static final HttpClient CLIENT = HttpClient.newBuilder().cookieHandler(new CookieManager())
            .followRedirects(HttpClient.Redirect.NEVER).build();

    static {
        // A failure here becomes ExceptionInInitializerError on first use of Host, and any later
        // use gives NoClassDefFoundError.
        try {
            CONTEXT = ExampleHost.boot();
            Server server = ExampleHost.serve(CONTEXT, 0);
            // serve was given port 0, so the actual port is read back from the first connector
            // after start.
            BASE = "http://127.0.0.1:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Host() {
    }

    /**
     * Form-encodes the pairs in map order with UTF-8, e.g. q mapped to a b gives q=a+b.
     */
    static String query(Map<String, String> params) {
        return params.entrySet().stream()
                .map(e -> URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8) + "="
                        + URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8))
                .collect(Collectors.joining("&"));
    }

    static HttpResponse<byte[]> get(String path, Map<String, String> params) throws Exception {
        // No query string is added for an empty map.
        String url = BASE + path + (params.isEmpty() ? "" : "?" + query(params));
        return CLIENT.send(HttpRequest.newBuilder(URI.create(url)).build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    /** Posts the form; headers are given as name, value, name, value... */
    static HttpResponse<byte[]> post(String path, Map<String, String> form, String... headers) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(BASE + path))
                .header("Content-Type", "application/x-www-form-urlencoded");
        // Headers must come in pairs; an odd count throws ArrayIndexOutOfBoundsException on the
        // last name.
        for (int i = 0; i < headers.length; i += 2) {
            request.header(headers[i], headers[i + 1]);
        }
        return CLIENT.send(request.POST(HttpRequest.BodyPublishers.ofString(query(form))).build(),
                HttpResponse.BodyHandlers.ofByteArray());
    }

    /**
     * Sends the bytes with the given content type; the host passes a multipart body on as parts
     * and any other non-form body as raw content.
     */
    static HttpResponse<byte[]> post(String path, String contentType, byte[] body) throws Exception {
        return CLIENT.send(HttpRequest.newBuilder(URI.create(BASE + path)).header("Content-Type", contentType)
                .POST(HttpRequest.BodyPublishers.ofByteArray(body)).build(), HttpResponse.BodyHandlers.ofByteArray());
    }

    /** The mails the host's mail service was given, oldest first. */
    static List<MailLog.Mail> mails() {
        // Casts the registered MessageGatewayService to MailLog, so the host configuration must
        // register a MailLog under that interface.
        return ((MailLog) CONTEXT.getService(MessageGatewayService.class)).sent();
    }

    static String text(HttpResponse<byte[]> response) {
        // Decodes the whole body as UTF-8.
        return new String(response.body(), StandardCharsets.UTF_8);
    }
}
