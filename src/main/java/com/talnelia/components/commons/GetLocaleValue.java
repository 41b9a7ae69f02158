package com.talnelia.components.commons;

import com.day.cq.commons.inherit.HierarchyNodeInheritanceValueMap;
import com.day.cq.commons.inherit.InheritanceValueMap;
import com.day.cq.wcm.api.Page;
import com.day.cq.wcm.api.PageManager;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.LocaleUtils;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.models.annotations.Model;

/**
 * The Class GetLocaleValue.
 */
@Model(adaptables = Resource.class)
public class GetLocaleValue {

	/** The resource. */
	private Resource resource;

	/** The locale fetched */
	private Locale locale;

	/**
	 * Instantiates a new GetLocaleValue
	 *
	 * @param localeResource the locale resource
	 */
	@Inject
	public GetLocaleValue(
			@Named("resource") final Resource localeResource) {
		resource = localeResource;
		init();
	}

	/**
	 * Inits the.
	 */
	protected void init() {
		populateLocale();
	}

	/**
	 * Builds the locale from the inherited "lang" property, defaulting to "en".
	 */
	private void populateLocale() {
		final PageManager pageManager = resource.getResourceResolver()
				.adaptTo(PageManager.class);
		final Page currentPage = pageManager.getContainingPage(resource);
		final InheritanceValueMap inheritedProperty = new HierarchyNodeInheritanceValueMap(
				currentPage.getContentResource());
		String lang = inheritedProperty.getInherited("lang", String.class);
		if (lang != null) {
			// Only the first two parts of a hyphenated code are used. Example: "en-GB" gives
			// language "en" and country "GB". A trailing hyphen such as "en-" makes language[1]
			// fail with an index out of range.
			if (lang.contains("-")) {
				String language[] = lang.split("-");
				locale = new Locale(language[0], language[1]);
			} else {
				// LocaleUtils.toLocale rejects malformed strings with an exception.
				locale = LocaleUtils.toLocale(lang);
			}
		} else {
			// With no "lang" inherited anywhere up the hierarchy, the locale defaults to English.
			locale = LocaleUtils.toLocale("en");
		}
	}

	/**
	 * Method to get Locale from fetched page
	 * 
	 * @return locale
	 */
	public Locale getLocale() {
		return locale;
	}

}
