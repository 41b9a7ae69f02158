package com.stormpath.sdk.client;

import com.stormpath.sdk.api.ApiKey;

/** Stand-in for the Stormpath SDK's client builder (the service is gone). */
public final class Clients {

    private Clients() {
    }

    public static Builder builder() {
        return new Builder();
    }

    /** Builds a client for an API key. */
    public static final class Builder {
        private ApiKey apiKey;

        public Builder setApiKey(ApiKey apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Client build() {
            return new Client(apiKey);
        }
    }
}
