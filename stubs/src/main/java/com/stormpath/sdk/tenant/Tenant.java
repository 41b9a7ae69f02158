package com.stormpath.sdk.tenant;

import com.stormpath.sdk.account.Account;
import com.stormpath.sdk.account.AccountStore;
import com.stormpath.sdk.application.Application;
import com.stormpath.sdk.application.ApplicationList;
import com.stormpath.sdk.application.Applications;

/** Stand-in for the Stormpath SDK's tenant (the service is gone). */
public class Tenant {

    private final AccountStore store;

    public Tenant(AccountStore store) {
        this.store = store;
    }

    /** The application asked for: every name reaches the key's accounts. */
    public ApplicationList getApplications(Applications.Criteria criteria) {
        // Ignores criteria; Stormpath returns only matching applications.
        ApplicationList list = new ApplicationList();
        list.add(new Application(store));
        return list;
    }

    public Account verifyAccountEmail(String token) {
        return store.verifyEmail(token);
    }
}
