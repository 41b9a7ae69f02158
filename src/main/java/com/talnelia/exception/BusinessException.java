package com.talnelia.exception;

/**
 * This is a checked exception, so every caller must declare or handle it.
 */
public class BusinessException extends Exception {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 2266345618647086016L;
    
    /**
     * Every constructor except the three-argument one sets this to "". Callers can compare it
     * without a null check, unless that constructor was given null.
     */
    private final String businessErrorCode;

    /**
     * Instantiates a new business exception.
     *
     * @param errorMessage the error message
     */
    public BusinessException(String errorMessage) {
        super(errorMessage);
        businessErrorCode="";
    }

    /**
     * Instantiates a new business exception.
     */
    public BusinessException() {
        businessErrorCode="";
    }

    /**
     * Instantiates a new business exception.
     *
     * @param message the message
     * @param cause the cause
     */
    public BusinessException(String message, Throwable cause) {
        super(message, cause);
        businessErrorCode="";
    }

    /**
     * Instantiates a new business exception.
     *
     * @param message the message
     * @param cause the cause
     * @param businessErrorCode the business error code
     */
    public BusinessException(String message, Throwable cause, String businessErrorCode) {
        super(message, cause);
        // This is the only path that stores a caller-supplied code, and the value is kept as
        // passed, null included.
        this.businessErrorCode = businessErrorCode;
    }

    /**
     * Instantiates a new business exception.
     *
     * @param cause the cause
     */
    public BusinessException(Throwable cause) {
        super(cause);
        businessErrorCode="";
    }
    
    /**
     * To handle informa api error
     * @param informaApiError the informa api error
     */
    public BusinessException(InformaApiError informaApiError) {
    	// The message and cause stay null here and nothing from the argument is kept. Only the
    	// empty error code is set.
    	businessErrorCode="";
    }

	/**
	 * @return the businessErrorCode
	 */
	public String getBusinessErrorCode() {
		return businessErrorCode;
	}
 


}
