/*
 * Every call goes to the AccountStore handed to the constructor rather than to the Stormpath
 * service; in the SDK, Application is an interface whose instances come from the client.
 */
package com.stormpath.sdk.application;

import com.stormpath.sdk.account.Account;
import com.stormpath.sdk.account.AccountCriteria;
import com.stormpath.sdk.account.AccountList;
import com.stormpath.sdk.account.AccountStore;
import com.stormpath.sdk.account.Accounts;
import com.stormpath.sdk.account.PasswordResetToken;
import com.stormpath.sdk.account.VerificationEmailRequest;
import com.stormpath.sdk.authc.AuthenticationRequest;
import com.stormpath.sdk.authc.AuthenticationResult;

/** Stand-in for the Stormpath SDK's application (the service is gone): the key's accounts. */
public class Application {

    private final AccountStore store;

    public Application(AccountStore store) {
        this.store = store;
    }

    /** Creates the account with the registration workflow. */
    public Account createAccount(Account account) {
        return store.create(account, true);
    }

    public Account createAccount(Accounts.CreateRequest request) {
        return request.create(store);
    }

    public AccountList getAccounts(AccountCriteria criteria) {
        return store.find(criteria);
    }

    public AuthenticationResult authenticateAccount(AuthenticationRequest request) {
        return new AuthenticationResult(store.authenticate(request.getUsernameOrEmail(), request.getPassword()));
    }

    public PasswordResetToken sendPasswordResetEmail(String email) {
        return store.sendReset(email);
    }

    public PasswordResetToken verifyPasswordResetToken(String token) {
        return store.checkReset(token);
    }

    public Account resetPassword(String token, String password) {
        return store.reset(token, password);
    }

    public void sendVerificationEmail(VerificationEmailRequest request) {
        store.sendVerification(request.getLogin());
    }
}
