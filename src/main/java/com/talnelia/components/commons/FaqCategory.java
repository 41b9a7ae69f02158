package com.talnelia.components.commons;

import com.talnelia.components.commons.model.MultifieldModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.sling.api.resource.Resource;
import org.apache.sling.models.annotations.Model;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class FaqCategory.
 *
 * @see com.talnelia.components.commons.model.MultifieldModel
 */
@Model(adaptables = Resource.class)
public class FaqCategory {

	/** Logger. **/
	private final Logger log = LoggerFactory.getLogger(FaqCategory.class);

	/** The resource. */
	private Resource resource;

	/** The Constant ITEMS_NAV. */
	private static final String ITEMS_NAV = "/jcr:content/par_page/accordion";

	/** The Constant ITEM_CHILD. */
	private static final String ITEM_CHILD = "multi";

	/** The category list. */
	private List<MultifieldModel> categoryList = new ArrayList<MultifieldModel>();

	/**
	 * Instantiates a new faq category.
	 *
	 * @param categoryResource
	 *            the category resource
	 */
	@Inject
	public FaqCategory(@Named("resource") final Resource categoryResource) {
		resource = categoryResource;
		init();
	}

	/**
	 * Inits the.
	 */
	protected void init() {
		listResult(categoryList);
	}

	/**
	 * List result.
	 *
	 * @param categoryList
	 *            the category list
	 */
	private void listResult(final List<MultifieldModel> categoryList) {
		try {
			final MultifieldModel link = resource
					.adaptTo(MultifieldModel.class);
			// With no configured URL the list stays empty and hasContent() is false.
			if (null == link.getUrl()) {
				return;
			}
			// Resolves the accordion under the linked page's content. A missing resource makes
			// faqurl null, and getChild then throws into the catch below.
			Resource faqurl = resource.getResourceResolver()
					.getResource(link.getUrl() + ITEMS_NAV);
			final Resource itemsResource = faqurl.getChild(ITEM_CHILD);

			if (null == (itemsResource)) {
				return;
			}
			final Iterable<Resource> multiResources = itemsResource
					.getChildren();
			for (final Resource childResource : multiResources) {
				final MultifieldModel lists = childResource
						.adaptTo(MultifieldModel.class);
				// A path under "/content", other than a DAM asset, is treated as internal, so it gets
				// ".html" appended and opens in the same window. Other paths are left as authored,
				// and a null path becomes "#".
				final String pattern = "/content/(?!dam/).*";
				String path = lists.getLinkPath() != null
						? lists.getLinkPath() : "#";
				boolean isMatch = Pattern.matches(pattern, path);
				if (isMatch) {
					path = path + ".html";
					lists.setLinkPath(path);
					lists.setOpenInNewWindow(false);
				}
				categoryList.add(lists);
			}
		} catch (Exception e) {
			log.error("Exception Occured" + e);
		}
	}

	/**
	 * Method to get the Category list.
	 *
	 * @return Category list
	 */
	public List<MultifieldModel> getCategoryList() {
		return categoryList;
	}

	/**
	 * Checks if there is content.
	 *
	 * @return true, if successful
	 */
	public final boolean hasContent() {
		return (!categoryList.isEmpty());
	}
}
