package com.talnelia.dao;

import com.talnelia.components.commons.model.ExecutionData;
import com.talnelia.dto.webprofile.WebProfile;
import com.talnelia.exception.BusinessException;
import com.talnelia.exception.InformaApiException;
import com.talnelia.models.webprofile.ProfileVO;
import com.talnelia.models.webprofile.Visitor;

/**
 * Account operations on the sign-in directory.
 */
public interface StormPathDao {

	/** Creates an account for the visitor. */
	String signUp(Visitor visitor);

	/** Verifies the email of an account with the given token. */
	boolean emailVeify(String token);

	/** Authenticates the user and returns the account data. */
	Visitor validateUser(String email, String password) throws InformaApiException, BusinessException;

	/** Sends the forgot-password mail. */
	boolean sendForgetPasswordMail(String email, String resetPath);

	/** Resets the password with the given token and sends the success mail. */
	boolean sendForgetPasswordSuccessMail(String token, String newpassword);

	/** Changes the password after checking the current one. */
	boolean updatePassword(String email, String password, String newPassword);

	/** Sets a new password for the account. */
	boolean resetPassword(String email, String newPassword);

	/** Checks the answer to the secret question. */
	boolean validateAnswer(String email, String answer);

	/** Returns the account with its secret question. */
	Visitor validateUserAndQuestion(String email);

	/** Returns the account for the email. */
	Visitor validateUserByEmail(String email);

	/** Creates the account for the web profile. */
	ExecutionData saveCredentialsOnStormPath(WebProfile webProfile, String loginPath);

	/** Checks whether an account exists for the email. */
	ExecutionData checkUserExists(String emailId);

	/** Updates the personal information of the account. */
	ExecutionData updatePersonalInformation(WebProfile webProfile);

	/** Changes the email of the account. */
	ExecutionData emailChange(WebProfile webProfile);

	/** Changes the secret question and answer. */
	ExecutionData changeSecurityQuestion(ProfileVO profile);

	/** Changes the password of the account. */
	ExecutionData updateNewPassword(WebProfile webProfile);

	/** Sends the activation mail again. */
	ExecutionData resendActivationMail(String email);
}
