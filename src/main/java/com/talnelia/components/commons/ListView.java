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
 * The Class ListView.
 *
 * @see com.talnelia.components.commons.model.MultifieldModel
 */
@Model(adaptables = Resource.class)
public class ListView {

	/** The Constant ITEM_CHILD. */
	private static final String ITEM_CHILD = "list";

	/** The child list. */
	private ArrayList<MultifieldModel> childList = new ArrayList<>();

	/** The list view resource. */
	private Resource listViewResource;

	/**
	 * Instantiates a new list view.
	 *
	 * @param resource the resource
	 */
	@Inject
	public ListView(@Named("resource") final Resource resource) {
		listViewResource = resource;
		init();
	}

	/**
	 * Inits the.
	 */
	protected void init() {
		populateListViewChildList(childList);
	}

	/**
	 * Populate list view child list.
	 *
	 * @param childList the child list
	 */
	private void populateListViewChildList(
			final ArrayList<MultifieldModel> childList) {
		final Resource listViewItemsResource = listViewResource
				.getChild(ITEM_CHILD);
		if (null != listViewItemsResource) {
			final Iterable<Resource> listViewMultiResources = listViewItemsResource
					.getChildren();

			for (final Resource listViewchildResource : listViewMultiResources) {
				final MultifieldModel listViewLists = listViewchildResource
						.adaptTo(MultifieldModel.class);
				// A path under "/content", other than a DAM asset, is treated as internal and gets
				// ".html" appended. A null path becomes "#".
				final String listViewPattern = "/content/(?!dam/).*";
				String listViewPath = listViewLists.getLinkPath() != null
						? listViewLists.getLinkPath() : "#";
				boolean isMatch = Pattern.matches(listViewPattern,
						listViewPath);
				if (isMatch) {
					listViewPath = listViewPath + ".html";
					listViewLists.setLinkPath(listViewPath);
				}
				// Only the exact value "yes" sets the flag. Any other value leaves the model's own
				// default untouched.
				if (listViewLists.getOpenUrlInNewWindow() != null
						&& "yes".equals(listViewLists.getOpenUrlInNewWindow())) {
					listViewLists.setOpenInNewWindow(true);
				}
				// Adds the model even when adaptTo returns null, though a null model fails earlier
				// at getLinkPath.
				childList.add(listViewLists);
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
