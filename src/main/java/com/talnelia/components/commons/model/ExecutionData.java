package com.talnelia.components.commons.model;

import com.talnelia.models.registration.EmailValidationVO;

/**
 * Result of a servlet action, written to the response as JSON.
 */
public class ExecutionData {

	/** The status. */
	private String status;

	/** The message. */
	private String message;

	/** The code. */
	private String code;

	/** The email validation result, set on a duplicate registration. */
	private EmailValidationVO emailValidationVO;

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public EmailValidationVO getEmailValidationVO() {
		return emailValidationVO;
	}

	public void setEmailValidationVO(EmailValidationVO emailValidationVO) {
		this.emailValidationVO = emailValidationVO;
	}

	@Override
	public String toString() {
		// emailValidationVO is left out, so the text shows only status, message and code.
		return "ExecutionData [status=" + status + ", message=" + message + ", code=" + code + "]";
	}
}
