package com.stormpath.sdk.api;

/** Stand-in for the Stormpath SDK's API key (the service is gone): id and secret. */
public class ApiKey {

    private String id;
    private String secret;

    public ApiKey setId(String id) {
        this.id = id;
        return this;
    }

    public ApiKey setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    public ApiKey build() {
        return this;
    }

    public String getId() {
        return id;
    }

    public String getSecret() {
        return secret;
    }
}
