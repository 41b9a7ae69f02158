package com.stormpath.sdk.resource;

/**
 * Stand-in for the Stormpath SDK's error reply (the service is gone): the HTTP status, the
 * service's error code and its message, as "HTTP 409, Stormpath 2001: ...".
 */
public class ResourceException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final int code;

    public ResourceException(int status, int code, String message) {
        super("HTTP " + status + ", Stormpath " + code + ": " + message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
