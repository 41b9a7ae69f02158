package com.talnelia.components.commons;

import com.talnelia.components.commons.model.MultifieldModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.sling.api.resource.Resource;
import org.apache.sling.models.annotations.Model;

/**
 * The Class Multifield.
 *
 * @see com.talnelia.components.commons.model.MultifieldModel
 */
@Model(adaptables = Resource.class)
public class Multifield {

	/** The Constant ITEM_CHILD. */
	private static final String ITEM_CHILD = "multi";

	/** The child list. */
	private ArrayList<MultifieldModel> childList = new ArrayList<>();

	/** The resource. */
	private Resource resource;

	/**
	 * Instantiates a new multifield.
	 *
	 * @param multifieldResource
	 *            the multifield resource
	 */
	@Inject
	public Multifield(
			@Named("resource") final Resource multifieldResource) {
		resource = multifieldResource;
		init();
	}

	/**
	 * Inits the.
	 */
	protected void init() {
		populateChildList(childList);
	}

	/**
	 * Populate child list.
	 *
	 * @param childList
	 *            the child list
	 */
	private void populateChildList(final ArrayList<MultifieldModel> childList) {
		final Resource itemsResource = resource.getChild(ITEM_CHILD);
		if (null != itemsResource) {
			final Iterable<Resource> multiResources = itemsResource
					.getChildren();

			for (final Resource childResource : multiResources) {
				final MultifieldModel lists = childResource
						.adaptTo(MultifieldModel.class);
				final String pattern = "/content/.*";
				// DAM paths also match the broader "/content" pattern, so they are excluded
				// explicitly and keep their file link with no ".html".
				final String dam = "/content/dam.*";
				// A null link path becomes "#"; since "#" matches neither pattern, the stored link
				// path stays null.
				final String path = lists.getLinkPath() != null
						? lists.getLinkPath() : "#";
				boolean isDamPath = Pattern.matches(dam, path);
				boolean isMatch = Pattern.matches(pattern, path);
				if (isMatch && !isDamPath) {
					final String internalPath = path + ".html";
					lists.setLinkPath(internalPath);
				}
				// Only the exact value "yes" sets the flag, and the model's default applies
				// otherwise.
				if (lists.getOpenUrlInNewWindow() != null
						&& "yes".equals(lists.getOpenUrlInNewWindow())) {
					lists.setOpenInNewWindow(true);
				}
				childList.add(lists);
			}
		}
	}

	/**
	 * Method to get the Child list.
	 *
	 * @return Child list
	 */
	public final List<MultifieldModel> getChildList() {
		return childList;
	}

	/**
	 * Checks if there is content.
	 *
	 * @return true, if successful
	 */
	public final boolean hasContent() {
		return (!childList.isEmpty());
	}
}
