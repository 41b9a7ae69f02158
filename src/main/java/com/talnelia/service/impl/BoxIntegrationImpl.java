/*
 * Opens a Box API connection on each call from the component configuration, uploads the request's
 * file part into the configured folder and answers a shared link to the uploaded file. The
 * configuration map is stored by activate, which also runs on each configuration change, so every
 * call reads the current settings. The result is a one-entry map: true with the link's URL, or
 * false with the exception's message.
 */
package com.talnelia.service.impl;

import com.box.sdk.BoxAPIConnection;
import com.box.sdk.BoxAPIException;
import com.box.sdk.BoxFolder;
import com.box.sdk.BoxSharedLink;
import com.box.sdk.sharedlink.BoxSharedLinkRequest;
import com.talnelia.service.BoxIntegration;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

import org.apache.felix.scr.annotations.Activate;
import org.apache.felix.scr.annotations.Component;
import org.apache.felix.scr.annotations.Modified;
import org.apache.felix.scr.annotations.Property;
import org.apache.felix.scr.annotations.Service;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.request.RequestParameter;
import org.apache.sling.commons.osgi.PropertiesUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Uploads a file to the configured Box folder and answers a shared link to it, with the access level
 * Box gives by default.
 */
@Component(metatype = true, label = "Informa Box Integration", description = "Uploads files to a Box folder")
@Service
public class BoxIntegrationImpl implements BoxIntegration {

	private static final Logger log = LoggerFactory.getLogger(BoxIntegrationImpl.class);

	@Property(label = "Access token", description = "Box API access token")
	private static final String ACCESS_TOKEN = "box.accessToken";

	@Property(label = "Folder id", description = "Id of the Box folder the files go to")
	private static final String FOLDER_ID = "box.folderId";

	@Property(label = "API URL", description = "Box API base URL", value = "https://api.box.com/2.0/")
	private static final String API_URL = "box.apiUrl";

	@Property(label = "Upload URL", description = "Box upload API base URL", value = "https://upload.box.com/api/2.0/")
	private static final String UPLOAD_URL = "box.uploadUrl";

	private Map<String, Object> properties = null;

	@Override
	public Map<Boolean, String> getBoxDetails(SlingHttpServletRequest request, RequestParameter filePart,
			String pagePath) {
		try {
			// The connection is built anew from the access token on each call; a missing setting
			// becomes an empty string rather than null.
			BoxAPIConnection api = new BoxAPIConnection(PropertiesUtil.toString(properties.get(ACCESS_TOKEN), ""));
			// Both base URLs are set so that API calls and the upload go to the configured hosts;
			// the property defaults are the public Box endpoints.
			api.setBaseURL(PropertiesUtil.toString(properties.get(API_URL), ""));
			api.setBaseUploadURL(PropertiesUtil.toString(properties.get(UPLOAD_URL), ""));
			BoxFolder folder = new BoxFolder(api, PropertiesUtil.toString(properties.get(FOLDER_ID), ""));
			// Upload, then share: the uploaded file's info gives back the file resource, on which
			// a shared link with the default access level is created; only its URL is kept.
			String url = folder.uploadFile(filePart.getInputStream(), filePart.getFileName()).getResource()
					.createSharedLink(new BoxSharedLinkRequest().access(BoxSharedLink.Access.DEFAULT)).getURL();
			return Collections.singletonMap(true, url);
		} catch (BoxAPIException | IOException e) {
			log.error("Box upload of {} failed", filePart.getFileName(), e);
			// Only Box API and stream-reading failures are caught, and the text returned under
			// false is the exception's own message.
			return Collections.singletonMap(false, e.getMessage());
		}
	}

	@Activate
	@Modified
	protected void activate(Map<String, Object> properties) {
		// A configuration change replaces the map without restarting the component, because of
		// @Modified.
		this.properties = properties;
	}
}
