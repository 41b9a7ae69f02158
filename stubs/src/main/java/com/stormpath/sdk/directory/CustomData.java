package com.stormpath.sdk.directory;

import java.util.LinkedHashMap;

/** Stand-in for the Stormpath SDK's custom data of an account (the service is gone). */
public class CustomData extends LinkedHashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    /** Nothing left to write: the changes are made on the stored account's data. */
    public void save() {
    }
}
