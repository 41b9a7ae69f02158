package com.stormpath.sdk.application;

import java.util.ArrayList;

/** Stand-in for the Stormpath SDK's application list (the service is gone). */
public class ApplicationList extends ArrayList<Application> {

    private static final long serialVersionUID = 1L;
}
