package com.talnelia.dao;

/**
 * Holds the reCAPTCHA configuration.
 */
public interface GoogleRecaptcha {

	/** Returns the reCAPTCHA secret key. */
	String getPrivateKey();
}
