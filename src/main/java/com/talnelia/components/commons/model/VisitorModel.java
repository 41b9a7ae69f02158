package com.talnelia.components.commons.model;

import com.adobe.cq.sightly.WCMUse;
import com.talnelia.models.webprofile.Visitor;

/**
 * HTL use-class that copies fields from the "visitor" session attribute when it activates.
 */
public class VisitorModel extends WCMUse {

	private String buisinessLine;
	private String firstName;
	private String lastName;
	private String groupName;
	private String address;
	
	public String getAddress() {
		return address;
	}

	@Override
	public void activate() throws Exception {
		// getSession() creates a session if none exists. The "visitor" attribute must be a
		// Visitor: if it has another type, activate throws ClassCastException. Without a visitor
		// the fields stay null.
		Visitor visitor = (Visitor) getRequest().getSession()
				.getAttribute("visitor");
		if (visitor == null) {
			return;
		}

		// The values are copied once at activation, so later changes to the session's Visitor are
		// not seen by this instance.
		buisinessLine = visitor.getBuisinessLine();
		firstName = visitor.getFirstName();
		lastName = visitor.getLastName();
		groupName = visitor.getGroupName();
		address = visitor.getAddress();
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getBuisinessLine() {
		return buisinessLine;
	}
}
