package com.stormpath.sdk.account;

import com.stormpath.sdk.directory.CustomData;

/**
 * Stand-in for the Stormpath SDK's account (the service is gone): the stored account itself, so
 * its changes are kept as they are made.
 */
public class Account {

    static final String HREF = "/v1/accounts/";

    /** Account statuses. */
    public enum Status { ENABLED, UNVERIFIED }

    String href;
    String givenName;
    String surname;
    String username;
    String email;
    String password;
    Status status;
    final CustomData customData = new CustomData();

    public String getHref() {
        return href;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Status getStatus() {
        return status;
    }

    public CustomData getCustomData() {
        return customData;
    }

    /** Nothing left to write: the changes are made on the stored account. */
    public void save() {
    }
}
