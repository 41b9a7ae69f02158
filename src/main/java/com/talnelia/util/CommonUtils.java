package com.talnelia.util;

import com.day.cq.commons.inherit.HierarchyNodeInheritanceValueMap;
import com.day.cq.wcm.api.Page;
import com.day.cq.wcm.api.PageManager;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.talnelia.components.commons.model.ExecutionData;
import com.talnelia.constants.InformaConstants;
import com.talnelia.models.webprofile.ProfileVO;
import com.talnelia.servicehelper.InformaRestClient;

import java.io.PrintWriter;
import java.io.StringReader;
import java.net.URLEncoder;
import java.security.Key;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.jcr.Session;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.bind.DatatypeConverter;

import net.tanesha.recaptcha.http.HttpLoader;

import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.commons.json.JSONArray;
import org.apache.sling.commons.json.JSONException;
import org.apache.sling.commons.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class CommonUtils.
 */
public class CommonUtils {
	
	/** The Constant log. */
	protected static final Logger log = LoggerFactory.getLogger(CommonUtils.class);
	
	/**
	 * Instantiates a new common utils.
	 */
	private CommonUtils(){}
	
	/**
	 * Enum Execution Status.
	 */
	public enum EXECUTION_STATUS {
		/**
		 * getArgumentName gives the lowercase string, such as "failure", that handleException
		 * writes as the status.
		 */
		SUCCESS("success"),
		FAILURE("failure");
		private String executionStatus;
	
		private EXECUTION_STATUS(String executionStatus){
			this.executionStatus = executionStatus;
		}
		
		public String getArgumentName(){
			return this.executionStatus;
		}

	}
	
	/**
	 * Check answer.
	 *
	 * @param httpLoader the http loader
	 * @param remoteAddr the remote addr
	 * @param privateKey the private key
	 * @param response the response
	 * @return the boolean
	 */
	public static Boolean checkAnswer(HttpLoader httpLoader,String remoteAddr, String privateKey, String response) {
		// This stays null when the reply is not JSON or lacks "success". Callers that unbox the
		// result to boolean would then get a NullPointerException.
		Boolean success = null;
		
		String verfiyUrl = "https://www.google.com/recaptcha/api/siteverify";
		// The values are URL-encoded to form a form body. A null argument makes the encoding throw
		// before any request is made.
		String postParameters = "secret=" + URLEncoder.encode(privateKey) + "&remoteip=" + URLEncoder.encode(remoteAddr)+ "&response=" + URLEncoder.encode(response);
		String message =  httpLoader.httpPost(verfiyUrl, postParameters);
		
    	try{
    		JSONObject jsonResponse = new JSONObject(message);
    		success =  jsonResponse.getBoolean("success");
    		 
    	}catch(JSONException e){
    		log.error("Error occured",e);
    	}
		return success;
	}
	
	/**
	 * Clean up sessions.
	 *
	 * @param session the session
	 * @param serviceUserResolver  the serviceUserResolver
	 */
	public static void cleanUpSessions(final Session session, final ResourceResolver serviceUserResolver) {
        // Logout is attempted only on a live session. A failure is logged and does not stop the
        // resolver from being closed.
        if (null != session && session.isLive()) {
            try {
            	session.logout();
            } catch (Exception e) {
                log.error("Error:", e);
            }
        }
        if (null != serviceUserResolver) {
        	serviceUserResolver.close();
        }
    }
	
	/**
	 * The client credentials of the enterprise APIs, from the rest client's configuration, sent
	 * as headers on every API call.
	 *
	 * @param client the rest client
	 * @return the headers
	 */
	public static Map<String, String> getApiHeaders(final InformaRestClient client) {
		// A new map is built on each call, so callers may add their own headers without affecting
		// others.
		final Map<String, String> headers = new HashMap<String, String>();
		headers.put(InformaConstants.REGISTER_CLIENT_ID, client.getProperty(InformaConstants.REGISTER_CLIENT_ID));
		headers.put(InformaConstants.REGISTER_CLIENT_SECRET, client.getProperty(InformaConstants.REGISTER_CLIENT_SECRET));
		return headers;
	}

	/**
	 * Gets the inherited property value.
	 *
	 * @param resource the resource
	 * @param propertyName the property name
	 * @return the inherited property value
	 */
	public static String getInheritedPropertyValue(final Resource resource,final String propertyName){

		// The result is null when the property is set neither on the resource nor up its page
		// hierarchy, and also on any exception.
		String propertyValue = null;
		try {
			final HierarchyNodeInheritanceValueMap hierarchyNodeInheritanceValueMap = new HierarchyNodeInheritanceValueMap(resource);
			propertyValue = hierarchyNodeInheritanceValueMap.getInherited(propertyName, String.class);

		} catch (final Exception e) {
			log.error("Exception occured <--CommonUtils:::getInheritedPropertyValue -->" , e);
		}

		return propertyValue;
	}
	
	/** The key value, from the configuration of the sign-in service (StormPathDaoImpl). */
	private static byte[] keyValue;

	/**
	 * Sets the key of encryptText and decryptText.
	 *
	 * @param key the key value, of 16, 24 or 32 bytes
	 */
	public static void setKeyValue(final byte[] key) {
		// This stores the caller's array itself, not a copy, and it is shared by every caller.
		// Later changes to that array change the key used by encryptText and decryptText.
		keyValue = key;
	}
	
	/**
	 * Encrypt text.
	 *
	 * @param plainText the plain text
	 * @return the cipher text
	 */
	public static byte[] encryptText(final String plainText){

		// This call sits outside the try. If setKeyValue was never called, the exception from
		// SecretKeySpec reaches the caller instead of a null return.
		Key key = generateKey();
		byte[] encryptText = null;

		try {
			// decryptText uses the same transformation string. Change both together or existing
			// ciphertext stops decrypting.
			Cipher aesCipher = Cipher.getInstance("AES");	    
			aesCipher.init(Cipher.ENCRYPT_MODE, key);
			// This uses the default charset, as decryptText does, so text round-trips only under
			// the same default charset.
			encryptText = aesCipher.doFinal(plainText.getBytes());
		} catch (Exception e) {
			log.error("Exception occured <--CommonUtils:::encryptText -->" , e);
		}
		return encryptText;
	}
	
	/**
	 * Decrypt text.
	 *
	 * @param byteCipherText the byte cipher text
	 * @return the string
	 */
	public static String decryptText(final byte [] byteCipherText){
		
		Key key = generateKey();
		String decryptedText = null;
		
		try {
			Cipher aesCipher = Cipher.getInstance("AES");	    
			aesCipher.init(Cipher.DECRYPT_MODE, key);
			byte[] bytePlainText = aesCipher.doFinal(byteCipherText);
			decryptedText = new String(bytePlainText);
		} catch (Exception e) {
			// A wrong key or altered ciphertext fails here, and the method returns null.
			log.error("Exception occured <--CommonUtils:::decryptText -->" , e);
		}
		return decryptedText;
	}
	
	/**
	 * Generate key.
	 *
	 * @return the key
	 */
	private static Key generateKey()  {

		return new SecretKeySpec(keyValue, "AES");
	}
	
	/**
	 * Bytes to hex.
	 *
	 * @param bytes the bytes
	 * @return the string
	 */
	public static String bytesToHex(final byte[] bytes) {
	    // The output is uppercase, two characters per byte: {0x0A, (byte) 0xFF} gives "0AFF".
	    return DatatypeConverter.printHexBinary(bytes);
	}
	
	/**
	 * To byte array.
	 *
	 * @param hex the hex string
	 * @return the byte[]
	 */
	public static byte[] toByteArray(final String hex) {
	    // Either case is accepted: "0aff" gives {0x0A, (byte) 0xFF}. An odd-length string throws
	    // IllegalArgumentException.
	    return DatatypeConverter.parseHexBinary(hex);
	}
	
	/**
	 * Method to get Page Locale
	 * 
	 * @param pagePath the page path
	 * @param request the request
	 * @return the language of the page
	 */
	public static Locale getPageLocale(final String pagePath, final SlingHttpServletRequest request){
		final ResourceResolver resourceResolver = request.getResourceResolver();
		final PageManager pageManager = resourceResolver.adaptTo(PageManager.class);
		final Page currentPage = pageManager.getPage(pagePath);
		
		// false lets the page's language property count, not just its path. A path with no page
		// throws a NullPointerException here.
		return currentPage.getLanguage(false);
	}
	
	/**
	 * Method to convert referer page path to resource path
	 *
	 * @param referer the referer
	 * @return the string
	 */
	public static String convertReferrerPathToResource(final String referer){
		int contentNodeIndex = referer.indexOf("/content");
		int htmlIndex = referer.indexOf(".html");
		return (String)referer.subSequence(contentNodeIndex, htmlIndex < 0 ? referer.length() : htmlIndex);
	}
	
	/**
	 * Method to get error message from error key
	 *
	 * @param errorCode the error code
	 * @param currentPageResource the current page resource
	 * @return the error message
	 */
	public static String getErrorMessage(final String errorCode, final Resource currentPageResource){
		String errorMsg = null;
		try{
			final HierarchyNodeInheritanceValueMap hierarchyNodeInheritanceValueMap = new HierarchyNodeInheritanceValueMap(currentPageResource);
			// The inherited property holds lines such as "E100=Invalid email". An error code of
			// "E100" then yields "Invalid email".
			final String configuredErrorMessages = hierarchyNodeInheritanceValueMap.getInherited("errorMessage", String.class);
			
			if(configuredErrorMessages != null){
				Properties prop = new Properties();
				StringReader reader = new StringReader(configuredErrorMessages);
				// Properties syntax applies: "#" comment lines, backslash escapes and line
				// continuations.
				prop.load(reader);
				errorMsg = prop.getProperty(errorCode);
			} 			
		} catch(final Exception e){
			log.error("Exception in <-- CommonUtils::getErrorMessage -->", e);
		}		
		return errorMsg;
	}
	
	/**
	 * Handle exception.
	 *
	 * @param out the out
	 * @param errorCode the error code
	 * @param defaultErrorMessage the default error message
	 * @param request the request
	 * @param response the response
	 */
	public static void handleException(final PrintWriter out, final String errorCode, final String defaultErrorMessage, final SlingHttpServletRequest request, final SlingHttpServletResponse response){
		
		try{
			ObjectMapper objMapper = new ObjectMapper();
			ExecutionData executionData = new ExecutionData();
			executionData.setCode(errorCode);
			// Any failure in this lookup yields null, so the default message is used.
			final String authoredErrorMessage = getErrorMessage(errorCode, getCurrentPageResource(request));
			
			if(null != authoredErrorMessage && !authoredErrorMessage.isEmpty()){
				executionData.setMessage(authoredErrorMessage);
			} else{
				executionData.setMessage(defaultErrorMessage);
			}			
			
			executionData.setStatus(EXECUTION_STATUS.FAILURE.getArgumentName());
			// The status must be set before writing, since writing may commit the response.
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			out.println(objMapper.writeValueAsString(executionData));
		}catch(Exception exception){
			// A failure is only logged, so the response may carry no body.
			log.error("<----CommonsUtils::handleException()::CATCH---->", exception);
		}
	}
	
	/**
	 * Whether the visitor logged in on the request's session has the web profile with this id.
	 *
	 * @param request the request
	 * @param webProfileId the web profile id
	 * @return true for the visitor's own web profile
	 */
	public static boolean isOwnProfile(final SlingHttpServletRequest request, final String webProfileId) {
		// false avoids creating a session. No session, no profile, a null id or a different id all
		// give false.
		final HttpSession session = request.getSession(false);
		final Object webProfile = null == session ? null : session.getAttribute("webProfile");
		return webProfile instanceof ProfileVO && null != webProfileId
				&& webProfileId.equals(((ProfileVO) webProfile).getWebProfileId());
	}

	/**
	 * Puts the recipients of the marketer mail (mailTo, cc, bcc) authored on the pages of the form
	 * into the posted form data, in place of any the client posted.
	 *
	 * @param root the posted form data
	 * @param resourceResolver the resource resolver
	 * @param formPath the path of the form on its page
	 * @throws JSONException the JSON exception
	 */
	public static void putAuthoredRecipients(final JSONObject root, final ResourceResolver resourceResolver,
			final String formPath) throws JSONException {
		final Resource form = null == formPath ? null : resourceResolver.getResource(formPath);
		final Page page = null == form ? null : resourceResolver.adaptTo(PageManager.class).getContainingPage(form);
		for (final String key : new String[] { "mailTo", "cc", "bcc" }) {
			// Posted recipients are removed even when nothing is authored, so client values never
			// survive.
			root.remove(key);
			final String[] authored = null == page ? null
					: new HierarchyNodeInheritanceValueMap(page.getContentResource()).getInherited(key, String[].class);
			if (null != authored) {
				// Authored values are kept in their authored order.
				root.put(key, new JSONArray(Arrays.asList(authored)));
			}
		}
	}

	/**
	 * Gets the current page resource from the referer header.
	 *
	 * @param request the request
	 * @return the current page resource
	 */
	public static Resource getCurrentPageResource(final SlingHttpServletRequest request){
		String currentPage = "";
        try{       
            String referer = request.getHeader("referer");
            // A null referer or one without "/content" throws, which gives null. An unknown path
            // also gives null.
            currentPage = convertReferrerPathToResource(referer);
            return request.getResourceResolver().getResource(currentPage);
        }catch(Exception e){
            log.error("<----CommonsUtils::getCurrentPageResource---->", e);
            return null;
        }
    }
	
}
