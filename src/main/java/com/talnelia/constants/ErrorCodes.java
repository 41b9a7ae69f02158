/*
 * Holds error codes as String constants. The private constructor stops instantiation, so the codes
 * are read through the class name.
 */
package com.talnelia.constants;

public class ErrorCodes {
	/**
	 * This value is also defined separately in InformaConstants. DUPLICATE_ERROR_CODE holds only
	 * its numeric part.
	 */
	public static final String DUPLICATE_ACCOUNT_ERROR_CODE = "Stormpath 2001";
	public static final String DUPLICATE_ERROR_CODE = "2001";
	public static final String STORMPATH_ERROR_CODE = "2002";
	public static final String AUTHENTICATION_FAILED_ERROR_CODE = "7100";
	public static final String INTERNAL_SERVER_ERROR ="500";
	
	public static final String STORMPATH_CONNECTION_FAILED_EXCEPTION = "SP401";
	public static final String STORMPATH_ACCOUNT_NOT_ENABLED = "SP402";
	
	public static final String INFORMA_FORM_MISSING_PROPERTIES = "1052";
	public static final String INFORMA_FORM_DEFAULT_ERROR="0000";
	public static final String MULE_SERVICE_ERROR_CODE = "0001";
	public static final String MAIL_DELIVERY_ERROR_CODE = "0002";
	public static final String INFORMA_FORM_DUPLICATE_EMAIL="0005";
	public static final String INFORMA_FORM_DUPLICATE_SESSION="0006";
	
	
	
	//Private constructor to prevent instantiation
	private ErrorCodes()
	{
		
	}
}
