/*
 * Holds one registration's status result as flat strings, bound by Jackson to capitalised JSON
 * keys and written in the order the property-order list sets. Unlike the other registration types
 * here, it has no catch-all map for unmodelled keys. It also carries no NON_NULL rule of its own.
 */
package com.talnelia.dto.registration;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonPropertyOrder({
    "FirstName",
    "LastName",
    "URN",
    "EventCode",
    "EventLongName",
    "Status",
    "StatusCode",
    "Description"
})
public class RegistrationStatus {

    // The StatusCode value is reached only through getErrorCode and setErrorCode; no accessor
    // carries the statusCode name.
    @JsonProperty("StatusCode")
    private String statusCode;
    @JsonProperty("FirstName")
    private String firstName;
    @JsonProperty("LastName")
    private String lastName;
    @JsonProperty("URN")
    private String URN;
    @JsonProperty("EventCode")
    private String eventCode;
    @JsonProperty("EventLongName")
    private String eventLongName;
    @JsonProperty("Status")
    private String status;
    // Description is likewise read and written through getErrorMessage and setErrorMessage, so
    // code looking for a description accessor must use those.
    @JsonProperty("Description")
    private String description;

    // Returns whatever was bound from the StatusCode key or set through setErrorCode, or null if
    // neither happened.
    public String getErrorCode() {
        return statusCode;
    }

    public void setErrorCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getErrorMessage() {
        return description;
    }

    public void setErrorMessage(String description) {
        this.description = description;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getURN() {
        return URN;
    }

    public void setURN(String URN) {
        this.URN = URN;
    }

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public String getEventLongName() {
        return eventLongName;
    }

    public void setEventLongName(String eventLongName) {
        this.eventLongName = eventLongName;
    }

}
