/*
 * Adds an authored CSS class string to the markup of each included component, then always passes
 * the request on down the chain. activate reads the on/off switch from the OSGi configuration.
 * doFilter checks that switch on every include. For a Sling request whose resource type contains
 * the component base path and whose properties hold a non-empty cssClassNames value, it puts that
 * value into the include options for the current include.
 */
package com.talnelia.stylingtab.filter;

import com.day.cq.wcm.api.components.IncludeOptions;

import java.io.IOException;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.apache.felix.scr.annotations.Activate;
import org.apache.felix.scr.annotations.Property;
import org.apache.felix.scr.annotations.sling.SlingFilter;
import org.apache.felix.scr.annotations.sling.SlingFilterScope;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.api.resource.ValueMap;
import org.apache.sling.commons.osgi.PropertiesUtil;

/**
 * Component scope makes the filter run on each component include rather than once per request.
 */
@SlingFilter (label = "Informa-GE Component CSS class Filter", 
description = "Filter to add CSS class to the component HTML.", 
metatype = true, 
generateComponent = true, 
generateService = true, 
order = -100, 
scope = SlingFilterScope.COMPONENT)
public class ComponentCSSClassFilter implements Filter{
	
	/** The Constant COMPONENT_BASE_PATH */
	private static final String COMPONENT_BASE_PATH = "informa/components";
	
	/** The Constant CSS_ATTRIBUTE_NAME. */
	private static final String CSS_ATTRIBUTE_NAME = "cssClassNames";
	
	/** The default value for the 'Enable toggle attributes component decorator filter' setting */
    private static final boolean COMPONENT_DECORATOR_FILTER_ENABLED_DEFAULT_VALUE = true;
    // Exposes the switch in the configuration console with a default of true.
    @Property(boolValue = true)
    private static final String COMPONENT_DECORATOR_FILTER_ENABLED = "component.decorator.filter_enabled";
 
    private boolean enabledComponentDecoratorFilter;
	
	@Activate
    protected void activate(Map<String, String> properties) {
        // When the property is absent, the switch falls back to true.
        this.enabledComponentDecoratorFilter = PropertiesUtil.toBoolean(properties.get(COMPONENT_DECORATOR_FILTER_ENABLED), COMPONENT_DECORATOR_FILTER_ENABLED_DEFAULT_VALUE);
    }

	@Override
	public final void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		
		// Non-Sling requests and a disabled switch skip decoration but still reach the chain call
		// below.
		if (enabledComponentDecoratorFilter && request instanceof SlingHttpServletRequest) {
			SlingHttpServletRequest slingRequest = (SlingHttpServletRequest) request;
			Resource resource = slingRequest.getResource();
			String resourceType = resource.getResourceType();
			// This is a substring match. A type such as "informa/components/content/text"
			// qualifies, and so does any type path that contains the base path anywhere.
			if(resourceType.contains(COMPONENT_BASE_PATH) 
					&& null != resource.adaptTo(ValueMap.class)
					&& StringUtils.isNotEmpty(resource.adaptTo(ValueMap.class).get(CSS_ATTRIBUTE_NAME, String.class))) {
				// Passing true creates the include options when none exist yet for this request.
				IncludeOptions options = IncludeOptions.getOptions(request, true);
				String cssClasses = resource.adaptTo(ValueMap.class).get(CSS_ATTRIBUTE_NAME, String.class);
				// The whole string is added unsplit as one entry. A value of "hero dark" becomes a
				// single entry.
				options.getCssClassNames().add(cssClasses);
			}			
		}
		chain.doFilter(request, response);
	}

	@Override
	public final void init(final FilterConfig filterConfig) throws ServletException {
		// do nothing
	}

    @Override
    public final void destroy() {
        // do nothing
    }
	
}
