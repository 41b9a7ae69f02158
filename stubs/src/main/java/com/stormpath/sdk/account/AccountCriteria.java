package com.stormpath.sdk.account;

/** Stand-in for the Stormpath SDK's account query (the service is gone): accounts by email. */
public class AccountCriteria {

    String email;

    /** Matches the email regardless of case. */
    public AccountCriteria eqIgnoreCase(String value) {
        this.email = value;
        return this;
    }
}
