package com.talnelia.stubs;

import java.io.InputStream;
import java.util.Map;

/**
 * Stand-in for the reference data API: each request is answered with the demographic questions and their answers
 * from the data file reference-data.json next to this class.
 */
public class ReferenceDataApi extends ApiServer {

    @Override
    protected Reply handle(String method, String path, Map<String, String> parameters, Map<String, String> headers,
            byte[] body) throws Exception {
        try (InputStream in = getClass().getResourceAsStream("reference-data.json")) {
            return new Reply(200, "application/json", read(in));
        }
    }
}
