package com.talnelia.exception;

import com.talnelia.constants.ErrorCodes;
import com.talnelia.models.registration.EmailValidationVO;

/**
 * The Class InformaApiException.
 */
public class InformaApiException extends Exception {

    /** The Constant serialVersionUID. */
    private static final long serialVersionUID = 2266345618647086016L;

	/** The error code. */
	private final String errorCode;

	/** The Email Validation Model . */
	private final EmailValidationVO emailValidationVO;
    /**
     * Instantiates a new Informa api exception.
     *
     * @param errorMessage the error message
     */
    public InformaApiException(String errorMessage) {
        super(errorMessage);
        // Message-only construction defaults the code to "0001". The no-arg and cause-only forms
        // default to "" instead, so an empty code means neither a message nor a code was supplied.
        errorCode=ErrorCodes.MULE_SERVICE_ERROR_CODE;
        emailValidationVO = null;
    }

    /**
     * Instantiates a new informa api exception.
     */
    public InformaApiException() {
        // Both the message and the code are empty here. Handlers keyed on errorCode will not match
        // "0001".
        errorCode="";
        emailValidationVO = null;
    }

    /**
     * Instantiates a new informa api exception.
     *
     * @param message the message
     * @param cause the cause
     */
    public InformaApiException(String message, Throwable cause) {
        super(message, cause);
        errorCode=ErrorCodes.MULE_SERVICE_ERROR_CODE;
        this.emailValidationVO = null;
    }
    /**
     * Instantiates a new informa api exception.
     *
     * @param message the message
     * @param cause the cause
     * @param errorCode the error code
     */
    public InformaApiException(String message, Throwable cause, String errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
        this.emailValidationVO = null;
    }
    
    /**
     * This is the only constructor that attaches validation details. Every other one leaves
     * emailValidationVO null.
     */
    public InformaApiException(String message, Throwable cause, String errorCode , EmailValidationVO emailValidationVO) {
        super(message, cause);
        this.errorCode = errorCode;
        this.emailValidationVO = emailValidationVO;
    }

    /**
     * Instantiates a new informa api exception.
     *
     * @param cause the cause
     */
    public InformaApiException(Throwable cause) {
        super(cause);
        errorCode="";
        this.emailValidationVO = null;
    }
    
	/**
	 * Instantiates a new informa api exception.
	 *
	 * @param informaApiError the informa api error
	 */
	public InformaApiException(InformaApiError informaApiError) {
		// Whatever the argument holds, the message is always "Service Error" and the code is
		// "0001". No cause is chained.
		super("Service Error");
		errorCode = ErrorCodes.MULE_SERVICE_ERROR_CODE;
		this.emailValidationVO = null;
	}

	/**
	 * @return the errorCode
	 */
	public String getErrorCode() {
		return errorCode;
	}
	/**
	 * @return the emailValidationVO
	 */
	public EmailValidationVO getEmailValidationVO() {
		// This is null unless the four-argument constructor was used with a non-null value. Check
		// for null before reading it.
		return this.emailValidationVO;
	}

}
