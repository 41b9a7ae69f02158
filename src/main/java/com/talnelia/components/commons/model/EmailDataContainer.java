/*
 * Holds the parts of one email (recipient list, content reader, subject and Velocity context) in a
 * HashMap under fixed string keys, with a typed put and get method for each part. Callers fill it
 * through the put methods before reading.
 */
package com.talnelia.components.commons.model;

import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

import javax.mail.internet.InternetAddress;

import org.apache.velocity.VelocityContext;

public class EmailDataContainer extends HashMap <String, Object> {
    private static final long serialVersionUID = 1L;

    public List<InternetAddress> getToMailIdsList() {
        return (List<InternetAddress>) get("toMailIdsList");
    }

    public void putToMailIdsList(List<InternetAddress> toMailIdsList) {
        put("toMailIdsList", toMailIdsList);
    }

    public InputStreamReader getEmailContent() {
        return (InputStreamReader) get("emailContent");
    }

    public void putEmailContent(InputStreamReader emailContent) {
        put("emailContent", emailContent);
    }

    public String getEmailSubject() {
        // Calls toString on the stored value, so reading the subject before putEmailSubject throws
        // NullPointerException. The other getters return null in that case.
        return get("emailSubject").toString();
    }

    public void putEmailSubject(String emailSubject) {
        put("emailSubject", emailSubject);
    }

    public VelocityContext getVelocityContext() {
        return (VelocityContext)get("velocityContext");
    }

    public void putVelocityContext(VelocityContext velocityContext) {
        put("velocityContext", velocityContext);
    }
}
