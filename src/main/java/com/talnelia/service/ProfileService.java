package com.talnelia.service;

import com.talnelia.components.commons.model.ExecutionData;
import com.talnelia.dto.webprofile.WebProfile;
import com.talnelia.exception.BusinessException;
import com.talnelia.exception.InformaApiException;
import com.talnelia.models.webprofile.ProfileVO;
import com.talnelia.models.webprofile.Visitor;

/**
 * Visitor account and web profile operations.
 */
public interface ProfileService {

	/** Creates an account for the visitor. */
	String signUp(Visitor person);

	/** Verifies the email with the given token. */
	boolean emailVerify(String token);

	/** Loads the web profile as a ProfileVO. */
	ProfileVO getUserProfile(String webProfileID) throws InformaApiException;

	/** Updates the web profile. */
	ProfileVO updateUserProfile(ProfileVO profileInput) throws InformaApiException;

	/** Creates the account and the web profile. */
	ExecutionData saveUserProfile(WebProfile webProfile, String loginPath);

	/** Checks whether an account exists for the email. */
	ExecutionData checkUserExists(String emailId);

	/** Loads the web profile. */
	WebProfile getWebProfile(String webProfileID) throws InformaApiException;

	/** Updates the personal information. */
	ExecutionData updatePersonalInformation(WebProfile webProfile) throws InformaApiException;

	/** Updates the company information. */
	ExecutionData updateCompanyInfromation(WebProfile webProfile) throws InformaApiException;

	/** Sends the mail to confirm an email change. */
	ExecutionData sendChangeEmail(ProfileVO profile, String newEmail, String emailTemplate,
			String confirmaEmailPageURL) throws InformaApiException;

	/** Changes the secret question and answer. */
	ExecutionData updateSecurityQuestion(ProfileVO profile);

	/** Applies a confirmed email change. */
	ExecutionData confirmEmailChange(WebProfile webProfile) throws InformaApiException;

	/** Changes the password. */
	ExecutionData updateNewPassword(WebProfile webProfile);

	/** Returns the account for the email. */
	Visitor validateUserByEmail(String email);

	/** Authenticates the user. */
	Visitor validateUserLogin(String email, String password) throws InformaApiException, BusinessException;

	/** Returns the account with its secret question. */
	Visitor validateUserAndQuestion(String email);

	/** Changes the password after checking the current one. */
	int changePassword(String emailId, String password, String newPassword);

	/** Resets the password with the given token and sends the success mail. */
	int resetPasswordAndSendMail(String token, String newPassword);

	/** Sets a new password. */
	int resetPassword(String emailId, String newPassword);

	/** Checks the answer to the secret question. */
	int validateSecretAnswer(String emailId, String answer);

	/** Sends the forgot-password mail. */
	int forgotPassword(String emailId, String resetPath);

	/** Sends the activation mail again. */
	ExecutionData resendActivationMail(String emailId);
}
