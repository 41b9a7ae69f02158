package com.talnelia.servicehelper;

import com.talnelia.constants.InformaConstants;

/**
 * Media types sent to the enterprise APIs.
 */
public enum InformaHttpType {

	/**
	 * value() returns the InformaConstants string, not the enum name.
	 */
	MEDIA_TYPE_JSON(InformaConstants.APPILICATION_JSON);

	private final String value;

	InformaHttpType(String value) {
		this.value = value;
	}

	public String value() {
		return value;
	}
}
