package com.stormpath.sdk.authc;

/** Stand-in for the Stormpath SDK's login request (the service is gone). */
public class AuthenticationRequest {

    private String usernameOrEmail;
    private String password;

    public AuthenticationRequest setUsernameOrEmail(String usernameOrEmail) {
        this.usernameOrEmail = usernameOrEmail;
        return this;
    }

    public AuthenticationRequest setPassword(String password) {
        this.password = password;
        return this;
    }

    /**
     * Gives this same object, not a separate request as the SDK's builder does.
     */
    public AuthenticationRequest build() {
        return this;
    }

    public String getUsernameOrEmail() {
        return usernameOrEmail;
    }

    public String getPassword() {
        return password;
    }
}
