/*
 * Reads and updates a visitor's web profile as JSON. POST takes a ProfileVO from the request body
 * and GET takes a webProfileID parameter. Both run CommonUtils.isOwnProfile before calling
 * ProfileService and answer 403 without a service call when the check fails. Results are
 * serialized with the shared ObjectMapper, and API errors go to CommonUtils.handleException with
 * the exception's code and message.
 */
package com.talnelia.servlet;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.talnelia.exception.InformaApiException;
import com.talnelia.models.webprofile.ProfileVO;
import com.talnelia.service.ProfileService;
import com.talnelia.util.CommonUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletResponse;

import org.apache.felix.scr.annotations.Reference;
import org.apache.felix.scr.annotations.sling.SlingServlet;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.SlingHttpServletResponse;
import org.apache.sling.api.servlets.SlingAllMethodsServlet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SlingServlet(paths="/apps/informa/informaProfile", methods={"POST"},metatype=false)
public class ProfileServlet extends SlingAllMethodsServlet{
	
	private static final long serialVersionUID = 6086733214496335055L;
	
	@Reference
	private ProfileService profileService;
	protected final Logger log = LoggerFactory.getLogger(getClass());
	// Reused by both methods across requests, which ObjectMapper permits once configured; nothing
	// here reconfigures it.
	private ObjectMapper objMapper = new ObjectMapper();
	
	public void doPost(SlingHttpServletRequest request,SlingHttpServletResponse response) throws IOException, ServletException{
		log.info("<----ProfileServlet::doPost()---->");
		
		PrintWriter out=response.getWriter();
		
		StringBuilder jsonBuffer = new StringBuilder();
	    String line=null;
	    
		try
		{
		    BufferedReader reader = request.getReader();
		    // readLine strips line breaks, so the lines are joined with nothing between them; a
		    // read failure is only logged, and parsing goes on with whatever was buffered.
		    while((line = reader.readLine()) != null)
		    {
		       jsonBuffer.append(line);
		    }
		} 
	    catch(Exception e)
	    {
	    	log.error("Exception while reading the input::ProfileServlet::doPost()::",e);
	    }
		
	    // An empty or malformed body makes readValue throw an IOException that is not caught here
	    // and propagates out of doPost.
	    ProfileVO profileVO=objMapper.readValue(jsonBuffer.toString(),ProfileVO.class);
	    // Only the visitor's own profile may be changed
	    if (!CommonUtils.isOwnProfile(request, profileVO.getWebProfileId())) {
	    	response.sendError(HttpServletResponse.SC_FORBIDDEN);
	    	return;
	    }
	    
	    try {
			ProfileVO profileResponse=profileService.updateUserProfile(profileVO);
			objMapper.writeValue(out, profileResponse);
			
		} catch (InformaApiException e) {
			log.error("Informa API Exception::ProfileServlet::doPost()::",e);
			// The error body goes through out, the writer taken at the top of the method.
			CommonUtils.handleException(out, e.getErrorCode(), e.getMessage(), request, response);
		}
		
	}
	
	
	
	
	 public void doGet(SlingHttpServletRequest request, SlingHttpServletResponse response)throws IOException, ServletException {
	    	log.info("<----ProfileServlet::doGet()::getWebProfile()---->");
	        // Content type and encoding are set before getWriter, as the servlet API applies the
	        // encoding only to a writer obtained afterwards.
	        response.setContentType("application/json");
	        response.setHeader("Cache-Control", "no-cache");
	        response.setCharacterEncoding("UTF-8");
	        
	        PrintWriter out = response.getWriter();
	        
	        String webProfileID = request.getParameter("webProfileID");
	        ProfileVO profileVO = null;
	        // Only the visitor's own profile is given
	        if (!CommonUtils.isOwnProfile(request, webProfileID)) {
	        	response.sendError(HttpServletResponse.SC_FORBIDDEN);
	        	return;
	        }
	        
	        try {
	        	profileVO = profileService.getUserProfile(webProfileID);
	        } catch (InformaApiException e) {
					log.error("InformaApiException ::ProfileServlet::doGet()::",e);
					CommonUtils.handleException(out, e.getErrorCode(), e.getMessage(), request, response);
					// Returning here keeps the error body from being followed by a serialized null
					// profile.
					return;
			}
	          
	        objMapper.writeValue(out, profileVO);
	    }
	
	
	protected void bindProfileService(ProfileService profileService){
		this.profileService=profileService;
	}
	
	// An unbind arriving after a replacement was bound leaves the replacement in place.
	protected void unbindProfileService(ProfileService service){
		if(profileService==service)
		   profileService=null;
	}

}
