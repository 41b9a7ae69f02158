package com.stormpath.sdk.authc;

import com.stormpath.sdk.account.Account;

/** Stand-in for the Stormpath SDK's login result (the service is gone). */
public class AuthenticationResult {

    private final Account account;

    public AuthenticationResult(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }
}
