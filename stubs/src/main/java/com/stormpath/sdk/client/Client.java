package com.stormpath.sdk.client;

import com.stormpath.sdk.account.AccountCriteria;
import com.stormpath.sdk.account.AccountList;
import com.stormpath.sdk.account.AccountStore;
import com.stormpath.sdk.api.ApiKey;
import com.stormpath.sdk.tenant.Tenant;

/**
 * Stand-in for the Stormpath SDK's client (the service is gone): reaches the in-memory accounts of
 * its API key.
 */
public class Client {

    private final AccountStore store;

    Client(ApiKey apiKey) {
        this.store = AccountStore.of(apiKey.getId(), apiKey.getSecret());
    }

    public Tenant getCurrentTenant() {
        return new Tenant(store);
    }

    /** A new, unsaved resource of the type. */
    public <T> T instantiate(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public AccountList getAccounts(AccountCriteria criteria) {
        return store.find(criteria);
    }

    /** The account of an href, whatever its address, by the id that ends it. */
    public <T> T getResource(String href, Class<T> type) {
        return type.cast(store.get(href.substring(href.lastIndexOf('/') + 1)));
    }
}
