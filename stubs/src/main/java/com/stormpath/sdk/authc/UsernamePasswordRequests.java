package com.stormpath.sdk.authc;

/** Stand-in for the Stormpath SDK's login request builder (the service is gone). */
public final class UsernamePasswordRequests {

    private UsernamePasswordRequests() {
    }

    public static AuthenticationRequest builder() {
        return new AuthenticationRequest();
    }
}
