package com.stormpath.sdk.account;

import com.stormpath.sdk.resource.ResourceException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the Stormpath sign-in service, which is gone: the accounts of one API key, with
 * their custom data, statuses and verification and password-reset tokens, kept in memory. Every
 * application name of the key reaches the key's accounts. The mails the service would send are
 * printed to the log and kept in {@link #MAILS}.
 */
public final class AccountStore {

    private static final Logger LOG = LoggerFactory.getLogger(AccountStore.class);
    private static final Map<String, AccountStore> STORES = new HashMap<String, AccountStore>();

    /** The mails the service would have sent, oldest first: recipient, subject, token, custom data. */
    public static final List<String> MAILS = Collections.synchronizedList(new ArrayList<String>());

    private final String secret;
    /**
     * Kept in memory only, unlike the service's accounts and tokens, which outlive the process.
     */
    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private final Map<String, Account> verificationTokens = new HashMap<String, Account>();
    /**
     * Reset tokens here last until used, unlike Stormpath's, which expire after a set time.
     */
    private final Map<String, Account> resetTokens = new HashMap<String, Account>();

    private AccountStore(String secret) {
        this.secret = secret;
    }

    /** The store of an API key: its first use sets the key's secret, another secret is refused. */
    public static synchronized AccountStore of(String id, String secret) {
        if (!STORES.containsKey(id)) {
            STORES.put(id, new AccountStore(secret));
        }
        AccountStore store = STORES.get(id);
        if (!store.secret.equals(secret)) {
            throw new ResourceException(401, 401, "The API key secret is wrong.");
        }
        return store;
    }

    /** The accounts matching the criteria. */
    public synchronized AccountList find(AccountCriteria criteria) {
        AccountList list = new AccountList();
        for (Account account : accounts.values()) {
            if (account.email.equalsIgnoreCase(criteria.email)) {
                list.add(account);
            }
        }
        return list;
    }

    /** The account with the id (the last segment of its href). */
    public synchronized Account get(String id) {
        return found(accounts.get(id));
    }

    /** Stores a new account; with the registration workflow it is unverified until its token is used. */
    public synchronized Account create(Account account, boolean workflow) {
        if (!find(new AccountCriteria().eqIgnoreCase(account.email)).isEmpty()) {
            throw new ResourceException(409, 2001, "Account with that email already exists. Please choose another email.");
        }
        String id = token();
        // Stormpath sets the username to the email when none is given; this store keeps it as set.
        account.href = Account.HREF + id;
        account.status = workflow ? Account.Status.UNVERIFIED : Account.Status.ENABLED;
        accounts.put(id, account);
        if (workflow) {
            mail(account, "Verify your account", verificationTokens);
        }
        return account;
    }

    /** The account with that username or email and password. */
    public synchronized Account authenticate(String login, String password) {
        Account account = byLogin(login);
        if (account == null || !account.password.equals(password)) {
            throw new ResourceException(400, 7100, "Invalid username or password.");
        }
        return account;
    }

    /** Enables the account of a verification token, once. */
    public synchronized Account verifyEmail(String token) {
        Account account = found(verificationTokens.remove(token));
        account.status = Account.Status.ENABLED;
        return account;
    }

    /** Mails a new verification token to an unverified account. */
    public synchronized void sendVerification(String login) {
        Account account = byLogin(login);
        if (account == null || account.status != Account.Status.UNVERIFIED) {
            throw new ResourceException(400, 400, "No unverified account for " + login + ".");
        }
        mail(account, "Verify your account", verificationTokens);
    }

    /** Mails a password-reset token to the account of the email. */
    public synchronized PasswordResetToken sendReset(String email) {
        Account account = found(byLogin(email));
        mail(account, "Reset your password", resetTokens);
        return new PasswordResetToken(account);
    }

    /** The reset token, while it is unused. */
    public synchronized PasswordResetToken checkReset(String token) {
        return new PasswordResetToken(found(resetTokens.get(token)));
    }

    /** Sets the password of a reset token's account, once, and mails the change. */
    public synchronized Account reset(String token, String password) {
        Account account = found(resetTokens.remove(token));
        // No password rules are checked, unlike the directory policy Stormpath applies.
        account.password = password;
        mail(account, "Your password has been changed", null);
        return account;
    }

    private Account byLogin(String login) {
        for (Account account : accounts.values()) {
            if (account.email.equalsIgnoreCase(login) || account.username.equalsIgnoreCase(login)) {
                return account;
            }
        }
        return null;
    }

    private static Account found(Account account) {
        if (account == null) {
            throw new ResourceException(404, 404, "The requested resource does not exist.");
        }
        return account;
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Prints and keeps the mail; a token, when asked for, is kept for the account. */
    private static void mail(Account account, String subject, Map<String, Account> tokens) {
        String line = "";
        if (tokens != null) {
            String token = token();
            tokens.put(token, account);
            line = "sptoken=" + token + "\n";
        }
        String mail = "To: " + account.email + "\nSubject: " + subject + "\n" + line + account.customData;
        MAILS.add(mail);
        LOG.warn("Stormpath mail\n{}", mail);
    }
}
