package com.talnelia.components.commons;

import com.day.cq.wcm.api.Page;
import com.day.cq.wcm.api.PageManager;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.sling.api.resource.Resource;
import org.apache.sling.models.annotations.Model;

/**
 * The Class AbsoluteParent.
 *
 * @see com.day.cq.wcm.api.Page
 */
@Model(adaptables = Resource.class)
public class AbsoluteParent {

	/** The Absolute parent field. */
	private Page absoluteParentField = null;
	
	/** The resource. */
	private Resource resource;
	
	/**
	 * The constructor.
	 *
	 * @param allInOneResource the all in one resource
	 */
	@Inject
	public AbsoluteParent(@Named("resource") final Resource allInOneResource) {
		// The constructor runs init() at once, so the resource must be set first; the no-argument
		// constructor skips both and leaves the parent null.
		resource = allInOneResource;
		init();
	}
	
	/**
	 * Instantiates a new absolute parent.
	 */
	public AbsoluteParent() {
	}

	/**
	 * Inits the.
	 */
	protected void init() {
		populateAbsoluteParent();
	}

	/**
	 * Populate the absolute parent page at level 4 into a java object.
	 */
	private void populateAbsoluteParent() {
		final PageManager pageManager = resource.getResourceResolver()
				.adaptTo(PageManager.class);
		final Page currentPage = pageManager.getContainingPage(resource);
		// Level 4 of the page path; returns null when the containing page sits at a shallower
		// depth, and a resource with no containing page fails here.
		absoluteParentField = currentPage.getAbsoluteParent(4);
	}

	/**
	 * Method to get the Absolute parent value.
	 *
	 * @return Absolute parent value
	 */
	public final Page getAbsoluteParent() {
		// May be null, so callers need to check before use.
		return absoluteParentField;
	}
}
