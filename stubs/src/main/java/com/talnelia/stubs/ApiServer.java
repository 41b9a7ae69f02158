package com.talnelia.stubs;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in base for the outside HTTP APIs: a small server on 127.0.0.1 that keeps what it is sent
 * in memory and answers from it. Subclasses answer one request at a time.
 */
public abstract class ApiServer {

    protected static final ObjectMapper JSON = new ObjectMapper();

    private HttpServer server;

    /** Starts serving on 127.0.0.1 at the given port. */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        server.start();
    }

    private synchronized void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Map<String, String> headers = new LinkedHashMap<String, String>();
            for (String name : exchange.getRequestHeaders().keySet()) {
                headers.put(name.toLowerCase(), exchange.getRequestHeaders().getFirst(name));
            }
            reply = handle(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    parameters(exchange.getRequestURI().getRawQuery()), headers, read(exchange.getRequestBody()));
        } catch (Exception e) {
            reply = new Reply(500, "text/plain", String.valueOf(e.getMessage()));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    /** Answers one request: path, query or form parameters, lower-case header names, raw body. */
    protected abstract Reply handle(String method, String path, Map<String, String> parameters,
            Map<String, String> headers, byte[] body) throws Exception;

    /** Parses "a=1&b=2" (a query string or a form body). */
    protected static Map<String, String> parameters(String encoded) throws IOException {
        Map<String, String> parameters = new LinkedHashMap<String, String>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                parameters.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return parameters;
    }

    protected static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** One answer: status, content type and body. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        public Reply(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        /** A 200 answer with the value written as JSON. */
        public static Reply json(Object value) throws IOException {
            return new Reply(200, "application/json", JSON.writeValueAsBytes(value));
        }
    }
}
