package com.stormpath.sdk.application;

import com.stormpath.sdk.account.VerificationEmailRequest;

/** Stand-in for the Stormpath SDK's application queries (the service is gone). */
public final class Applications {

    private Applications() {
    }

    public static Criteria name() {
        return new Criteria();
    }

    public static Criteria where(Criteria criteria) {
        return criteria;
    }

    public static VerificationEmailRequest verificationEmailBuilder() {
        return new VerificationEmailRequest();
    }

    /** Applications by name: every name of an API key reaches the key's accounts. */
    public static final class Criteria {
        /**
         * Value ignored; Stormpath filters applications by name.
         */
        public Criteria eqIgnoreCase(String value) {
            return this;
        }
    }
}
