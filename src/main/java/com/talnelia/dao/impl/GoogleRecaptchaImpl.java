/*
 * Stores one OSGi configuration value, the reCAPTCHA secret, for callers of GoogleRecaptcha. The
 * container calls activate with the component properties when the component starts and again each
 * time the configuration is edited. getPrivateKey returns whatever the most recent call stored.
 */
package com.talnelia.dao.impl;

import com.talnelia.dao.GoogleRecaptcha;

import java.util.Map;

import org.apache.felix.scr.annotations.Activate;
import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Modified;
import org.apache.felix.scr.annotations.Property;
import org.apache.felix.scr.annotations.PropertyUnbounded;
import org.apache.felix.scr.annotations.Service;
import org.apache.sling.commons.osgi.PropertiesUtil;

/**
 * Holds the configured reCAPTCHA secret key; the answer itself is checked by CommonUtils.checkAnswer.
 */
@Component(label = "Informa-GE Google reCAPTCHA", description = "The reCAPTCHA secret key of the registration forms", metatype = true)
@Service(GoogleRecaptcha.class)
public class GoogleRecaptchaImpl implements GoogleRecaptcha {

	@Property(unbounded = PropertyUnbounded.DEFAULT, label = "Private Key", description = "reCAPTCHA secret key")
	private static final String PRIVATE_KEY = "privateKey";

	/**
	 * Null until activate has run once.
	 */
	private String privateKey;

	@Activate
	@Modified
	protected void activate(Map<String, Object> properties) {
		// PropertiesUtil.toString converts the property to a string and substitutes the given
		// default when the value is null, so after activation the field is never null.
		privateKey = PropertiesUtil.toString(properties.get(PRIVATE_KEY), "");
	}

	@Override
	public String getPrivateKey() {
		return privateKey;
	}
}
