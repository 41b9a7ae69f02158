/*
 * Reads the "categories" property of the clientlibs node under the injected design's path once,
 * during adaptation, and exposes one category through getType. If that property holds several
 * values, only the last one is kept. If any step along the path fails, the exception is logged and
 * getType returns null.
 */
package com.talnelia.components.commons.model;

import com.day.cq.wcm.api.designer.Design;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Named;
import javax.jcr.Node;
import javax.jcr.Property;
import javax.jcr.Value;

import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ResourceResolver;
import org.apache.sling.models.annotations.Model;
import org.apache.sling.models.annotations.Source;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Model(adaptables = SlingHttpServletRequest.class)
public class ClientlibModel {

	private final Logger log = LoggerFactory.getLogger(ClientlibModel.class);
	
	@Inject @Source("sling-object")
	private ResourceResolver resourceResolver;
	
	private String type;
	
	@Inject @Named("designpath")
	private Design designpath;
	
	@PostConstruct
	private void getCategoryType() {
	try{
			// The path is the design path plus "/clientlibs". If no resource exists there, the
			// adaptTo call below throws, and the catch leaves type null.
			String path = designpath.getPath() + "/clientlibs";
			Resource resource = resourceResolver.getResource(path);
			Node node = resource.adaptTo(Node.class);
			Property prop = node.getProperty("categories");
			if(prop.isMultiple()){
				Property propVal = node.getProperty(prop.getName());
				Value currentValues[] = propVal.getValues();
				// Each pass overwrites type, so for values [a, b] type ends as b.
				for(Value val: currentValues){
					type = val.getString();
				}
			}
			else{
				// For a single value, type is read only when the property definition is also
				// single-valued. Otherwise type stays null.
				if(!prop.getDefinition().isMultiple()) {
					type = prop.getValue().getString(); 
				}
			}
		}
		catch(Exception e){
			log.error("Exception Occured" + e);
		}
	}
	
	public String getType() {
		return type;
	}
	
}
