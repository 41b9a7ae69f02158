package com.talnelia.components.commons;

import com.day.cq.wcm.api.Page;
import com.day.cq.wcm.api.PageManager;
import com.talnelia.dto.LanguageListDTO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.StringUtils;
import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.models.annotations.Model;
import org.apache.sling.models.annotations.Optional;

/**
 * The Class LanguageList.
 *
 * @see com.talnelia.components.commons.Navigation
 * @see com.talnelia.components.commons.Navigation.Element
 * @see com.day.cq.wcm.api.Page
 * @see com.day.cq.wcm.api.PageManager
 * @see com.talnelia.dto.LanguageListDTO
 */
@Model(adaptables = Resource.class)
public class LanguageList {

	/** The navigation elements. */
	private List<Navigation.Element> navigationElements;

	/** The languages. */
	private List<LanguageListDTO> languages = new ArrayList<>();

	/** The resource. */
	private Resource resource;

	/** The abs Parent Level number. */
	private int absParent;

	/** The page name. */
	private String pageName;

	/** The current language. */
	private String currentLanguage;

	/** The language exist. */
	boolean languageExist = false;

	/**
	 * Instantiates a new language list.
	 */
	public LanguageList() {
		// This prevents building the model without injected values.
		throw new UnsupportedOperationException();
	}

	/**
	 * Instantiates a new language list.
	 *
	 * @param localeResource    the locale resource
	 * @param localeAbsParent   the locale abs parent
	 * @param localeLanguage    the locale language
	 * @param localePageName    the locale page name
	 */
	@Inject
	public LanguageList(@Optional @Named("resource") final Resource localeResource,
			@Optional @Named("absParent") final int localeAbsParent,
			@Optional @Named("currentLanguage") final String localeLanguage,
			@Optional @Named("pageName") final String localePageName) {
		// Every injection is @Optional, but a null resource fails in init(). A missing absParent
		// arrives as 0, which makes the loop skip every entry.
		this.resource = localeResource;
		this.absParent = localeAbsParent;
		this.currentLanguage = localeLanguage;
		this.pageName = localePageName;
		init();
	}

	/**
	 * Inits the.
	 */
	protected void init() {
		populateLanguageList();
	}

	/**
	 * Populate the language list; the current language is placed first.
	 */
	private void populateLanguageList() {

		final PageManager pageManager = resource.getResourceResolver()
				.adaptTo(PageManager.class);

		final Page currentPage = pageManager.getContainingPage(resource);

		resource.adaptTo(SlingHttpServletRequest.class);

		// Builds a navigation one level deep at absParent; each ITEM_BEGIN element stands for one
		// language root page.
		final Navigation navigation = new Navigation(currentPage, absParent, 1);

		navigationElements = navigation.getNavigationElements();

		final Iterator<Navigation.Element> iterator = navigationElements
				.listIterator();

		while (iterator.hasNext()) {
			final Navigation.Element element = iterator.next();
			if (StringUtils.equals(element.getType().name(),
					"ITEM_BEGIN")) {
				final String path = element.getPath();

				if (absParent > 0) {

					// Assumes the page exists; a page without a jcr:title gives a null language.
					final Page languagePage = pageManager.getPage(path);
					final String language = languagePage.getProperties().get("jcr:title",
							String.class);

					final LanguageListDTO list = new LanguageListDTO();
					// A null currentLanguage never matches, so no entry moves to the front and
					// languageExist stays false.
					final boolean languageExistence = StringUtils.equalsIgnoreCase(language,
							currentLanguage);

					if (pageName != null) {
						// When pageName is given, the link points to the same-named page under
						// each language root instead of the root itself.
						final String pagePath = path + "/" + pageName;
						if (languageExistence) {
							list.setLanguage(language);
							list.setPath(pagePath);
							// The matching language is inserted at index 0 so it comes first;
							// later matches would also go to the front.
							languages.add(0, list);
							languageExist = true;
						} else {
							list.setLanguage(language);
							list.setPath(pagePath);
							languages.add(list);

						}
					} else {
						if (languageExistence) {
							list.setLanguage(language);
							list.setPath(path);
							languages.add(0, list);
							languageExist = true;
						} else {
							list.setLanguage(language);
							list.setPath(path);
							languages.add(list);

						}
					}
				}
			}
		}
	}

	/**
	 * Method to get the Languages.
	 *
	 * @return Languages
	 */
	public final List<LanguageListDTO> getLanguages() {
		return languages;
	}

	/**
	 * Checks if there is content.
	 *
	 * @return true, if successful
	 */
	public boolean hasContent() {
		return (!languages.isEmpty());
	}

	/**
	 * Method to check the current language exist.
	 *
	 * @return true, if it is an current language exist
	 */
	public boolean isLanguageExist() {
		return languageExist;
	}
}
