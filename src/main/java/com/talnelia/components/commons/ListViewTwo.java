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
 * The Class ListViewTwo.
 *
 * @see com.talnelia.components.commons.model.MultifieldModel
 */
@Model(adaptables = Resource.class)
public class ListViewTwo {

	/** The Constant ITEM_CHILD. */
	private static final String ITEM_CHILD = "links";

	/** The child list. */
	private ArrayList<MultifieldModel> childList = new ArrayList<>();

	/** The list view two resource. */
	private Resource listViewTwoResource;

	/**
	 * Instantiates a new list view two.
	 *
	 * @param resource the resource
	 */
	@Inject
	public ListViewTwo(@Named("resource") final Resource resource) {
		listViewTwoResource = resource;
		init();
	}

	/**
	 * Inits the.
	 */
	protected void init() {
		populateListViewTwoChildList(childList);
	}

	/**
	 * Populate list view two child list.
	 *
	 * @param childList the child list
	 */
	private void populateListViewTwoChildList(
			final ArrayList<MultifieldModel> childList) {
		final Resource listViewTwoItemsResource = listViewTwoResource
				.getChild(ITEM_CHILD);
		if (null != listViewTwoItemsResource) {
			final Iterable<Resource> multiResources = listViewTwoItemsResource
					.getChildren();

			for (final Resource listViewTwoChildResource : multiResources) {
				final MultifieldModel listViewTwoLists = listViewTwoChildResource
						.adaptTo(MultifieldModel.class);
				// A path under "/content", other than a DAM asset, is treated as internal and gets
				// ".html" appended. A null link path becomes "#".
				final String listViewTwoPattern = "/content/(?!dam/).*";
				String listViewTwoPath = listViewTwoLists.getLinkPath() != null
						? listViewTwoLists.getLinkPath() : "#";
				boolean isMatch = Pattern.matches(listViewTwoPattern,
						listViewTwoPath);
				if (isMatch) {
					listViewTwoPath = listViewTwoPath + ".html";
					listViewTwoLists.setLinkPath(listViewTwoPath);
				}
				// Only the exact, case-sensitive value "yes" switches the new-window flag on;
				// nothing here sets it back to false.
				if (listViewTwoLists.getOpenUrlInNewWindow() != null
						&& "yes".equals(listViewTwoLists.getOpenUrlInNewWindow())) {
					listViewTwoLists.setOpenInNewWindow(true);
				}
				// The order of authored children under "links" is kept in the output list.
				childList.add(listViewTwoLists);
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
