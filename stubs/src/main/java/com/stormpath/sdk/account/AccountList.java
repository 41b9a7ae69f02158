package com.stormpath.sdk.account;

import java.util.ArrayList;

/** Stand-in for the Stormpath SDK's account list (the service is gone). */
public class AccountList extends ArrayList<Account> {

    private static final long serialVersionUID = 1L;

    public int getSize() {
        return size();
    }
}
