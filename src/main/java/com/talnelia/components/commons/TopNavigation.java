/*
 * Sling model that builds the flat list of navigation elements for the page containing its
 * resource. The injected absParent and pageLevelsToDisplay are passed to Navigation. Navigation
 * starts at the ancestor at that absolute level, or at the page itself when there is none, and
 * walks that many levels down. The list is built once in the constructor and returned as is.
 */
package com.talnelia.components.commons;

import com.day.cq.wcm.api.Page;
import com.day.cq.wcm.api.PageManager;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.sling.api.SlingHttpServletRequest;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.models.annotations.Model;

/**
 * Provides data about the navigation
 */
@Model(adaptables = Resource.class)
public class TopNavigation  {

	/** List of navigation elements. */
	private List<Navigation.Element> navigationElements;

	private int absParent;
	private int pageLevelsToDisplay;
	private Resource resource;

	
	/**
	 * Refuses creation without the injected values, so the model can only be built through the
	 * injecting constructor.
	 */
	public TopNavigation() {
	throw new UnsupportedOperationException();	
	}
	
	

	@Inject
	public TopNavigation(@Named("resource") Resource resource,
			@Named("absParent") int absParent,
			@Named("pageLevelsToDisplay") int pageLevelsToDisplay) {
		this.resource = resource;
		this.absParent = absParent;
		this.pageLevelsToDisplay = pageLevelsToDisplay;
		init();

	}

	protected void init() {
		populateMenuList();
	}

	private void populateMenuList() {
		final PageManager pageManager = resource.getResourceResolver()
				.adaptTo(PageManager.class);
		final Page currentPage = pageManager.getContainingPage(resource);
		resource.adaptTo(SlingHttpServletRequest.class);
		final Navigation navigation = new Navigation(currentPage, absParent,
				pageLevelsToDisplay);
		navigationElements = navigation.getNavigationElements();
	}

	public final List<Navigation.Element> getNavigationElements() {
		return navigationElements;
	}

}
