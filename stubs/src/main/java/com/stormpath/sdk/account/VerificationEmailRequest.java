package com.stormpath.sdk.account;

/** Stand-in for the Stormpath SDK's request to mail the verification again (the service is gone). */
public class VerificationEmailRequest {

    private String login;

    public VerificationEmailRequest setLogin(String login) {
        this.login = login;
        return this;
    }

    public VerificationEmailRequest build() {
        return this;
    }

    public String getLogin() {
        return login;
    }
}
