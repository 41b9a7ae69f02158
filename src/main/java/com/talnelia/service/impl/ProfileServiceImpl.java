/*
 * Exposes profile operations as an OSGi service by passing each call to one of two injected DAOs:
 * stormPathDao for sign-up, verification, credentials, passwords and security questions, and
 * profileDao for reading and writing the stored web profile. Three writes (saveUserProfile,
 * updatePersonalInformation, confirmEmailChange) run in two steps. The stormPathDao call goes
 * first, and only when its ExecutionData status equals the SUCCESS argument name is the WebProfile
 * wrapped in a ProfileDTO and written through profileDao.updateUserProfile. For an email change,
 * sendChangeEmail mails an encrypted token through sendMail and emailService, and
 * confirmEmailChange later merges the change into the stored profile. The four injected references
 * are set and cleared by the bind/unbind pairs at the end.
 */
package com.talnelia.service.impl;

import com.day.cq.workflow.WorkflowException;
import com.talnelia.components.commons.model.EmailDataContainer;
import com.talnelia.components.commons.model.ExecutionData;
import com.talnelia.constants.ErrorCodes;
import com.talnelia.dao.ProfileDao;
import com.talnelia.dao.StormPathDao;
import com.talnelia.dto.webprofile.ProfileDTO;
import com.talnelia.dto.webprofile.WebProfile;
import com.talnelia.exception.BusinessException;
import com.talnelia.exception.InformaApiException;
import com.talnelia.helper.VisitorHelper;
import com.talnelia.mapper.ProfileMapper;
import com.talnelia.models.webprofile.ProfileVO;
import com.talnelia.models.webprofile.Visitor;
import com.talnelia.service.EmailService;
import com.talnelia.service.ProfileService;
import com.talnelia.util.CommonUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.jcr.Node;
import javax.jcr.Property;
import javax.mail.internet.InternetAddress;

import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.Service;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.api.resource.ResourceResolverFactory;
import org.apache.velocity.VelocityContext;
import org.modelmapper.ModelMapper;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Component
@Service(value = ProfileService.class)
public class ProfileServiceImpl implements ProfileService{
	

	protected final Logger log= LoggerFactory.getLogger(this.getClass());
	
	/** Storm Path Dao reference. */
	@Reference
	private StormPathDao stormPathDao;	
	
	/**ProfileDAO reference*/
	@Reference
	private ProfileDao profileDao;
	
	/**
	 * sendMail uses this factory to open an administrative resolver for reading the mail template
	 * pages. That resolver is handed to CommonUtils.cleanUpSessions in sendMail's finally block.
	 */
	@Reference
	private ResourceResolverFactory resolverFactory;
	
	/** Email service reference class. */
	@Reference
	private EmailService emailService;
	
	
	/**
	 * Sub/Service arguments.
	 */
	private enum Arguments {
		
		/**
		 * Each constant holds a key or path suffix. sendMail appends EMAIL_CONTENT_NODE and
		 * EMAIL_SUBJECT_NODE to a template page path, so a template path P gives P +
		 * "/jcr:content/par/text" for the body and P + "/jcr:content/par/emailtemplate" for the
		 * subject.
		 */
		PROCESS_ARGS("PROCESS_ARGS"), CONTENT_REVIEW_TEMPLATE_PATH("contentReviewMailTemplatePath"), CHANGES_REQUIRED_TEMPLATE_PATH(
				"changesRequiredMailTemplatePath"), EMAIL_CONTENT_NODE("/jcr:content/par/text"), EMAIL_SUBJECT_NODE(
				"/jcr:content/par/emailtemplate"), DATE_FORMAT("dateFormat"), REVIEWERS_GROUP("reviewersGroup");

		private String argumentName;

		/**
		 * Enum constructor.
		 * 
		 * @param argumentName
		 *            String
		 */
		Arguments(final String argumentName) {
			this.argumentName = argumentName;
		}

		/**
		 * Get the argument name.
		 * 
		 * @return String
		 */
		public String getArgumentName() {
			return argumentName;
		}

	}

	@Override
	public String signUp(Visitor person) {
		log.info("<----ProfileServiceImpl::signUp---->");
		
		// The DAO's message is returned unchanged; this method adds only entry and exit logging.
		String message= stormPathDao.signUp(person);
		
		log.info("<----ProfileServiceImpl::signUp---->");
		return message;
	}

	@Override
	public boolean emailVerify(String token) {
		log.info("<----ProfileServiceImpl::emailVeify---->");
		
		boolean verificationStatus= stormPathDao.emailVeify(token);
		
		log.info("<----ProfileServiceImpl::emailVeify---->");
		return verificationStatus;
	}

	/* (non-Javadoc)
	 * @see com.talnelia.service.ProfileService#getUserProfile(java.lang.String)
	 */
	@Override
	public ProfileVO getUserProfile(String webProfileID) throws InformaApiException {
		log.info("<----ProfileServiceImpl::getUserProfile---->");
		ModelMapper modelMapper				=	new ModelMapper();
		ProfileVO profileVO					=	new ProfileVO();
		// An InformaApiException from the DAO propagates, and a null DTO would fail with
		// NullPointerException on the next line.
		ProfileDTO profileResponse	=	profileDao.getUserProfile(webProfileID);
		
		// A response without a web profile ends in a bare NullPointerException rather than an
		// empty ProfileVO, so callers must be ready for it.
		if(null == profileResponse.getWebProfile()){
			throw new NullPointerException();
		}
		// ProfileMapper fills the fresh ProfileVO from the DTO, using the ModelMapper created for
		// this call only.
		profileVO = ProfileMapper.getProfileModel(profileVO, profileResponse, modelMapper);
		return profileVO;
	}
	
	
	/* (non-Javadoc)
	 * @see com.talnelia.service.ProfileService#updateUserProfile(com.talnelia.models.webprofile.ProfileVO)
	 */
	@Override
	public ProfileVO updateUserProfile(ProfileVO profileInput) throws InformaApiException{
		log.info("<----ProfileServiceImpl::updateUserProfile---->");
		ModelMapper modelMapper				=	new ModelMapper();
		ProfileDTO profileDTO				=	new ProfileDTO();
		WebProfile webProfile				=	new WebProfile();
		
		// Copies the matching properties of the incoming view object onto a new WebProfile. It is
		// the DTO returned by the DAO, not the input, that is mapped back, so the result shows
		// what the profile store returned.
		modelMapper.map(profileInput, webProfile);
		profileDTO.setWebProfile(webProfile);
		profileDTO 				=	profileDao.updateUserProfile(profileDTO);
		return ProfileMapper.getProfileModel(new ProfileVO(), profileDTO, modelMapper);
	}
	
	/* (non-Javadoc)
	 * @see com.talnelia.service.ProfileService#saveUserProfile(com.talnelia.dto.webprofile.WebProfile, java.lang.String)
	 */
	@Override
	public ExecutionData saveUserProfile(WebProfile webProfile, String loginPath) {
		log.info("<----ProfileServiceImpl::saveUserProfile---->");

		// Credentials are stored first, and the profile store is touched only if this step reports
		// SUCCESS.
		ExecutionData executionData = stormPathDao.saveCredentialsOnStormPath(webProfile,
				loginPath);

		if (executionData.getStatus().equals(CommonUtils.EXECUTION_STATUS.SUCCESS.getArgumentName())) {
			// create user profile
			ProfileDTO profileDTO = new ProfileDTO();
			profileDTO.setWebProfile(webProfile);
			// A failure in the profile store is caught and turned into FAILURE status carrying the
			// exception's message. The caller then sees failure even though the credentials step
			// already succeeded.
			try {
				profileDao.updateUserProfile(profileDTO);
			} catch (Exception ex) {
				log.error("Service error occured ::::::", ex);
				executionData.setStatus(CommonUtils.EXECUTION_STATUS.FAILURE.getArgumentName());
				executionData.setMessage(ex.getMessage());
			}
		}

		return executionData;
	}
	
	/* (non-Javadoc)
	 * @see com.talnelia.service.ProfileService#checkUserExists(java.lang.String)
	 */
	@Override
	public ExecutionData checkUserExists(String emailId){
		return stormPathDao.checkUserExists(emailId);
	}

	
	@Override
	public WebProfile getWebProfile(String webProfileID) throws InformaApiException  {
		log.info("<----ProfileServiceImpl::getUserProfile---->");
		// Unlike getUserProfile, this returns the web profile as is, which may be null.
		// confirmEmailChange handles that null by creating a new WebProfile.
		ProfileDTO profileDTO = profileDao.getUserProfile(webProfileID);
		
		
		return profileDTO.getWebProfile();
	}


	@Override
	public ExecutionData updatePersonalInformation(WebProfile webProfile) throws InformaApiException {
		log.info("<----ProfileServiceImpl::updatePersonalInformation---->");
		
		ExecutionData exeData = stormPathDao.updatePersonalInformation(webProfile);
		
		if(exeData.getStatus().equals(CommonUtils.EXECUTION_STATUS.SUCCESS.getArgumentName())){
			ProfileDTO profileDTO 	=	new ProfileDTO();
			profileDTO.setWebProfile(webProfile);
			// An InformaApiException here propagates to the caller instead of being folded into
			// exeData as in saveUserProfile.
			profileDao.updateUserProfile(profileDTO);
		}
		return exeData;
	}
	
	/* (non-Javadoc)
	 * @see com.talnelia.service.ProfileService#updateCompanyInfromation(com.talnelia.dto.webprofile.WebProfile)
	 */
	@Override
	public ExecutionData updateCompanyInfromation(WebProfile webProfile)throws InformaApiException {
		log.info("<----ProfileServiceImpl::updateCompanyInfromation---->");

		ExecutionData exeData = new ExecutionData();

		ProfileDTO profileDTO = new ProfileDTO();
		profileDTO.setWebProfile(webProfile);
		// Only the profile store is written here. SUCCESS is set after this call returns, so a
		// thrown InformaApiException means no ExecutionData is returned at all.
		profileDao.updateUserProfile(profileDTO);
		exeData.setStatus(CommonUtils.EXECUTION_STATUS.SUCCESS.getArgumentName());
		exeData.setMessage("Your company information has been updated successfully!");
		return exeData;
	}
	
	/* (non-Javadoc)
	 * @see com.talnelia.service.ProfileService#sendChangeEmail(com.talnelia.models.webprofile.ProfileVO, java.lang.String, java.lang.String, java.lang.String)
	 */
	@Override
	public ExecutionData sendChangeEmail(ProfileVO profile, String newEmail, String emailTemplate,
			String confirmaEmailPageURL) throws InformaApiException {
		log.info("<----ProfileServiceImpl::sendChangeEmail---->");
		
		ExecutionData exeData = new ExecutionData();

		String token = newEmail.concat("/"+profile.getWebAddressPersonal());
		try {
			byte[] cipherText = CommonUtils.encryptText(token);
			String encryptedtoken = CommonUtils.bytesToHex(cipherText);
			
			boolean mailSentStaus = sendMail(encryptedtoken, profile, newEmail, emailTemplate, confirmaEmailPageURL,
					false);
			
			// A false result is thrown inside the try, so the catch below wraps it once more in an
			// InformaApiException with the same message and code.
			if(!mailSentStaus){
				throw new InformaApiException("Error while sending the mail, please try later!", new Exception("Error while sending the mail, please try later!"), ErrorCodes.MAIL_DELIVERY_ERROR_CODE);
			}
			exeData.setStatus(CommonUtils.EXECUTION_STATUS.SUCCESS.getArgumentName());
			exeData.setMessage("Click on confirmation link sent to your mail for email change!");
			
		} catch (Exception e) {
			log.error("<----Change Email::sendMail::---->", e);
			// Every failure leaves with MAIL_DELIVERY_ERROR_CODE, including one raised while
			// encrypting the token.
			throw new InformaApiException("Error while sending the mail, please try later!", e, ErrorCodes.MAIL_DELIVERY_ERROR_CODE);
		}
		
		return exeData;
	}
	
	/**
	 * Reads the body and subject from the template page, fills a Velocity context with the
	 * recipient's full name and confirmation URL, and passes both to emailService addressed to
	 * newEmail alone. Every Exception inside is caught and logged, so the method reports failure
	 * by returning false rather than throwing.
	 */
	public boolean sendMail(String token, ProfileVO profile, String newEmail, String emailTemplatePath,
			String confirmEmailPage, final boolean sendMailToAuthor)
			throws WorkflowException {
		log.debug("<----ProfileServiceImpl::sendMail::Entering---->");
		boolean mailSentStatus = false;
		ResourceResolver resourceResolver = null;
		try {
			// Passing null opens the administrative resolver with no authentication map.
			resourceResolver = resolverFactory.getAdministrativeResourceResolver(null);

			// bodyNode property of Email template page component
			InputStream emailContentStream = resourceResolver
					.getResource(emailTemplatePath + Arguments.EMAIL_CONTENT_NODE.getArgumentName())
					.adaptTo(Node.class).getProperty("text").getBinary().getStream();
			// The body stays an unread stream over the binary "text" property for emailService to
			// consume. A missing resource or node along the way throws NullPointerException, which
			// is caught below and yields false.
			InputStreamReader emailContent = new InputStreamReader(emailContentStream);

			// subject property of Email template page component
			Property subjectNodeProperty = resourceResolver
					.getResource(emailTemplatePath + Arguments.EMAIL_SUBJECT_NODE.getArgumentName()).adaptTo(Node.class)
							.getProperty("emailSubject");
			// The subject is empty unless the property exists. Otherwise the non-greedy pattern
			// strips tags and a space is appended, e.g. "<p>Confirm</p>" becomes "Confirm ".
			String subject = "";
			if (subjectNodeProperty != null) {
				subject = subjectNodeProperty.getValue().toString().replaceAll("\\<.*?>", "") + " ";
			}

			// A null first name or surname is written as the text "null" by string concatenation.
			String name = profile.getFirstName() + " " + profile.getSurname();
			// For page "/content/confirm" and token "ab12", the link is
			// "/content/confirm.html?action=updateEmail&token=ab12".
			String url = confirmEmailPage + ".html?action=updateEmail&token=" + token;

			VelocityContext context = VisitorHelper.populateVelocityContext(name, url);

			// Populate EmailDataContainer object
			EmailDataContainer emailDataContainer = new EmailDataContainer();
			emailDataContainer.putEmailSubject(subject);
			emailDataContainer.putEmailContent(emailContent);
			emailDataContainer.putVelocityContext(context);
			List<InternetAddress> emailRecipients = new ArrayList<InternetAddress>();
			// A malformed address makes this constructor throw AddressException, which is caught
			// below and makes the method return false.
			emailRecipients.add(new InternetAddress(newEmail));
			emailDataContainer.putToMailIdsList(emailRecipients);
			// emailService's result becomes this method's return value; a failure before this
			// point leaves it false.
			mailSentStatus = emailService.sendMail(emailDataContainer);

			log.debug("mail sent to specific person");
		} catch (Exception e) {
			log.error("<----ProfileServiceImpl::sendMail::---->", e);
		} finally {
			// This runs on every path, including when the resolver is still null because opening
			// it threw.
			CommonUtils.cleanUpSessions(null, resourceResolver);
		}
		log.debug("<----ProfileServiceImpl::sendMail::Exiting---->");
		return mailSentStatus;
	}
	
	/* (non-Javadoc)
	 * @see com.talnelia.service.ProfileService#updateSecurityQuestion(com.talnelia.models.webprofile.ProfileVO)
	 */
	@Override
	public ExecutionData updateSecurityQuestion(ProfileVO profile){
		log.info("<----ProfileServiceImpl::updateSecurityQuestion---->");
		
		return stormPathDao.changeSecurityQuestion(profile);
	}
	
	/* (non-Javadoc)
	 * @see com.talnelia.service.ProfileService#confirmEmailChange(com.talnelia.dto.webprofile.WebProfile)
	 */
	@Override
	public ExecutionData confirmEmailChange(WebProfile webProfile)throws InformaApiException {
		log.info("<----ProfileServiceImpl::confirm Email Change---->");
		
		// The profile store is updated only after the credentials side reports SUCCESS.
		ExecutionData exeData = stormPathDao.emailChange(webProfile);
		if(exeData.getStatus().equals(CommonUtils.EXECUTION_STATUS.SUCCESS.getArgumentName())){
			// The stored profile is reloaded so only the email change is applied to it. If none is
			// stored, a new WebProfile carrying just the id stands in.
			WebProfile updatedwebProfile = getWebProfile(webProfile.getWebProfileId());
			if(null == updatedwebProfile){
				updatedwebProfile	=	new WebProfile();
				updatedwebProfile.setWebProfileId(webProfile.getWebProfileId());
			}
			// VisitorHelper copies the confirmed change from the incoming profile onto the
			// reloaded one, and that merged profile is what gets written.
			VisitorHelper.updateConfirmEmailChange(updatedwebProfile, webProfile);
			ProfileDTO profileDTO 	=	new ProfileDTO();
			
			profileDTO.setWebProfile(updatedwebProfile);
			profileDao.updateUserProfile(profileDTO);
		}
		return exeData;
	}
	
	/* (non-Javadoc)
	 * @see com.talnelia.service.ProfileService#updateNewPassword(com.talnelia.dto.webprofile.WebProfile)
	 */
	@Override
	public ExecutionData updateNewPassword(WebProfile webProfile){
		log.info("<----ProfileServiceImpl::saveUserProfile---->");
		
		return stormPathDao.updateNewPassword(webProfile);
	}
	
	@Override 
	public Visitor  validateUserByEmail(String email){
		return stormPathDao.validateUserByEmail(email);
	}
	
	@Override
	public Visitor validateUserLogin(String email, String password) throws InformaApiException, BusinessException{
	
		return stormPathDao.validateUser(email, password);
	}
	
	@Override
	public Visitor validateUserAndQuestion(String email){
		
		Visitor visitor = stormPathDao.validateUserAndQuestion(email);
		// A null visitor from the DAO throws NullPointerException here, before anything is
		// returned.
		log.info("status received ="+visitor.getStatus());
		return visitor;
	}
	
	@Override
	public int changePassword(String emailId, String password, String newPassword){
		// Returns 0 when the DAO reports success and -1 when it reports failure.
		int status = 0;
		
		boolean flag =stormPathDao.updatePassword(emailId, password, newPassword);
		if(!flag){
			status = -1;
		} 
		return status;
	}
	
	@Override
	public int resetPasswordAndSendMail(String token, String newPassword){
		int status = 0;
		
		boolean flag =stormPathDao.sendForgetPasswordSuccessMail(token, newPassword);
		if(!flag){
			// This method signals failure as -2, where changePassword and resetPassword use -1.
			status = -2;
		} 
		return status;
	}
	
	@Override
	public int resetPassword(String emailId, String newPassword){
		int status = 0;
		
		boolean flag =stormPathDao.resetPassword(emailId, newPassword);
		if(!flag){
			status = -1;
		} 
		return status;
	}
	
	@Override 
	public int validateSecretAnswer(String emailId, String answer){
		// Success is reported as 1 here, not 0 as in the password methods; failure is -1.
		int status = 1;
		boolean flag =stormPathDao.validateAnswer(emailId, answer);
		if(!flag){
			status = -1;
		} 
		return status;
	}
	
	@Override
	public int forgotPassword(String emailId, String resetPath){
		// 0 means the reset mail was sent and 2 means it was not, a positive failure code unlike
		// the other int methods.
		int status = 0;
		boolean flag =stormPathDao.sendForgetPasswordMail(emailId, resetPath);
		if(!flag){
			status = 2;
		}
		return status;
	}
	
	/* (non-Javadoc)
	 * @see com.talnelia.service.ProfileService#resendActivationMail(java.lang.String)
	 */
	@Override
	public ExecutionData resendActivationMail(String emailId){
		log.info("<----ProfileServiceImpl::resendActivationMail---->");
		
		return stormPathDao.resendActivationMail(emailId);
	}



	
	  /**
	 * bindStormPathDao
	 * @param stormPathDao
	 */
	protected void bindStormPathDao(StormPathDao stormPathDao) {
	        this.stormPathDao = stormPathDao;
	    }
	
	 /**
	  * unbindStormPathDao
	  * 
	  * @param stormPathDao
	  */
	 protected void unbindStormPathDao(final StormPathDao stormPathDao) {
		    // The field is cleared only when the departing instance is the one held, so a
		    // replacement bound before the old one is unbound stays in place. The other unbind
		    // methods follow the same rule.
		    if (this.stormPathDao == stormPathDao) {
		        this.stormPathDao = null;
		    }
	 }
	 
	 /**
	  * Binds Profile DAO
	  * @param profileDao
	  */
	protected void bindProfileDao(ProfileDao profileDao) {
		this.profileDao = profileDao;
	}

	/**
	 * Unbinds Profile DAO
	 * @param profileDao
	 */
	protected void unbindProfileDao(ProfileDao profileDao) {
		if (this.profileDao == profileDao) {
			this.profileDao = null;
		}
	}

	/**
	 * bindResolverFactory
	 * @param resolverFactory
	 */
	protected void bindResolverFactory(ResourceResolverFactory resolverFactory) {
		this.resolverFactory = resolverFactory;
	}

	/**
	 * unbindResolverFactory
	 * @param resolverFactory
	 */
	protected void unbindResolverFactory(ResourceResolverFactory resolverFactory) {
		if (this.resolverFactory == resolverFactory) {
			this.resolverFactory = null;
		}
	}
	
	  /** bindEmailService
	 * @param emailService
	 */
	protected void bindEmailService(EmailService emailService) {
	        this.emailService = emailService;
	    }
	
	  /**
	   * unbindEmailService
	   * @param emailService
	   */
	protected void unbindEmailService(EmailService emailService) {
		    if (this.emailService == emailService) {
		        this.emailService = null;
		    }
   }
}
