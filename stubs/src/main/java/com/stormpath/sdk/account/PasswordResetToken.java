package com.stormpath.sdk.account;

/** Stand-in for the Stormpath SDK's password-reset token (the service is gone). */
public class PasswordResetToken {

    private final Account account;

    PasswordResetToken(Account account) {
        this.account = account;
    }

    public Account getAccount() {
        return account;
    }
}
