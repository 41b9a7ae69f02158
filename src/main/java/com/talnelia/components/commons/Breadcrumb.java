package com.talnelia.components.commons;

import com.day.cq.commons.inherit.HierarchyNodeInheritanceValueMap;
import com.day.cq.commons.inherit.InheritanceValueMap;
import com.day.cq.wcm.api.Page;
import com.day.cq.wcm.api.PageManager;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.commons.lang.math.NumberUtils;
import org.apache.sling.api.resource.Resource;
import org.apache.sling.models.annotations.Model;

/**
 * The Class Breadcrumb.
 *
 * @see com.day.cq.wcm.api.Page
 */
@Model(adaptables = Resource.class)
public class Breadcrumb {

	/** The resource. */
	private Resource resource;
	
	/** The trail pages. */
	private List<Page> trailPages = new ArrayList<Page>();

	/** The absolute. */
	private String absolute;

	/** The relative. */
	private String relative;

	/** The absolute parent. */
	private int absoluteParent;

	/** The relative depth. */
	private int relativeDepth;

	/**
	 * Instantiates a new breadcrumb.
	 *
	 * @param allInOneResource the all in one resource
	 */
	@Inject
	public Breadcrumb(@Named("resource") final Resource allInOneResource) {
		resource = allInOneResource;
		init();
	}

	/**
	 * Instantiates a new breadcrumb.
	 */
	public Breadcrumb() {
		// Do nothing
	}

	/**
	 * Inits the.
	 */
	protected void init() {
		populatePageList(trailPages);
	}

	/**
	 * Populate page list.
	 *
	 * @param trailPages the trail pages
	 */
	private void populatePageList(List<Page> trailPages) {
		final PageManager pageManager = resource.getResourceResolver()
				.adaptTo(PageManager.class);
		final Page currentPage = pageManager.getContainingPage(resource);
		final InheritanceValueMap inheritedProperty = new HierarchyNodeInheritanceValueMap(
				currentPage.getContentResource());
		absolute = inheritedProperty.getInherited("absoluteParent",
				String.class);
		relative = inheritedProperty.getInherited("relativeDepth",
				String.class);
		// Both inherited properties must be present and numeric; otherwise the trail stays empty.
		if (!NumberUtils.isDigits(absolute) || !NumberUtils.isDigits(relative)) {
			return;
		}
		absoluteParent = Integer.parseInt(absolute);
		relativeDepth = Integer.parseInt(relative);
		// Collects ancestors from absoluteParent up to, but not including, depth minus
		// relativeDepth. Example: absoluteParent 2, relativeDepth 1 and page depth 6 give levels
		// 2, 3 and 4. If the start is not below the end, the list stays empty.
		for (int level = absoluteParent; level < (currentPage.getDepth()
				- relativeDepth); level++) {
			// Can add null when the page has no ancestor at that level.
			final Page trailPage = currentPage.getAbsoluteParent(level);
			trailPages.add(trailPage);
		}
		// The parameter is the same list as the field, so this assignment does not change which
		// list the field holds.
		this.trailPages = trailPages;
	}

	/**
	 * Method to get the Trail pages.
	 *
	 * @return Trail pages list
	 */
	public List<Page> getTrailPages() {
		return trailPages;
	}

	/**
	 * Checks if there is content.
	 *
	 * @return true, if successful
	 */
	public final boolean hasContent() {
		// hasContent() is false whenever the loop added nothing.
		return (null != trailPages && !trailPages.isEmpty());
	}

}
