package com.stormpath.sdk.account;

/** Stand-in for the Stormpath SDK's account queries and create requests (the service is gone). */
public final class Accounts {

    private Accounts() {
    }

    public static AccountCriteria email() {
        return new AccountCriteria();
    }

    public static AccountCriteria where(AccountCriteria criteria) {
        return criteria;
    }

    public static CreateRequest newCreateRequestFor(Account account) {
        return new CreateRequest(account);
    }

    /** A new account with or without the registration (email verification) workflow. */
    public static final class CreateRequest {
        final Account account;
        /**
         * Defaults to true here, while Stormpath follows the directory's setting when unset.
         */
        boolean workflow = true;

        CreateRequest(Account account) {
            this.account = account;
        }

        public CreateRequest setRegistrationWorkflowEnabled(boolean enabled) {
            this.workflow = enabled;
            return this;
        }

        public CreateRequest build() {
            return this;
        }

        /** Stores the account. */
        public Account create(AccountStore store) {
            return store.create(account, workflow);
        }
    }
}
