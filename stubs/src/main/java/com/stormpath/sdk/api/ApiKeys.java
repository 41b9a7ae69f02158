package com.stormpath.sdk.api;

/** Stand-in for the Stormpath SDK's API key builder (the service is gone). */
public final class ApiKeys {

    private ApiKeys() {
    }

    public static ApiKey builder() {
        return new ApiKey();
    }
}
