package com.talnelia.components.commons;

import com.talnelia.components.commons.model.MetaTagModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import org.apache.sling.api.resource.Resource;
import org.apache.sling.models.annotations.Model;
import org.apache.sling.models.annotations.Optional;

/**
 * The Class MetaTag.
 *
 * @see com.talnelia.components.commons.model.MetaTagModel
 */
@Model(adaptables = Resource.class)
public class MetaTag {

	/** The resource. */
	private Resource resource;

	/** The Last modified. */
	private Date lastModified;

	/** The Created. */
	private Date created;

	/** The Constant ITEM_TAGS. */
	private static final String ITEM_TAGS = "metatags";

	/** The meta tags list. */
	private List<MetaTagModel> metaTagsList = new ArrayList<MetaTagModel>();

	/**
	 * Instantiates a new meta tag.
	 *
	 * @param metaResource
	 *            the meta resource
	 * @param lastModifiedDate
	 *            the last modified date
	 * @param createdDate
	 *            the created date
	 */
	@Inject
	public MetaTag(@Named("resource") final Resource metaResource,
			@Optional @Named("jcr:lastModified") Date lastModifiedDate,
			@Optional @Named("jcr:created") Date createdDate) {
		resource = metaResource;
		lastModified = lastModifiedDate;
		created = createdDate;
		init();
	}

	/**
	 * Inits the.
	 */
	protected void init() {
		populateMetaTags(metaTagsList);
	}

	/**
	 * Populate meta tags.
	 *
	 * @param metaTagsList
	 *            the meta tags list
	 */
	private void populateMetaTags(final List<MetaTagModel> metaTagsList) {
		final Resource itemsResource = resource.getChild(ITEM_TAGS);

		if (null != itemsResource) {
			final Iterable<Resource> multiResources = itemsResource
					.getChildren();
			for (final Resource childResource : multiResources) {
				final MetaTagModel lists = childResource
						.adaptTo(MetaTagModel.class);
				// A child that cannot adapt adds null to the list, and hasContent() still counts
				// it.
				metaTagsList.add(lists);
			}
		}
	}

	/**
	 * Gets the meta tags list.
	 *
	 * @return the meta tags list
	 */
	public List<MetaTagModel> getMetaTagsList() {
		return metaTagsList;
	}

	/**
	 * Has content.
	 *
	 * @return true, if successful
	 */
	public final boolean hasContent() {
		return (null != metaTagsList && !metaTagsList.isEmpty());
	}

	/**
	 * Gets the Last Modified Date.
	 *
	 * @return the Last Modified Date
	 */
	public String getLastModified() {
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe.
		// Example output: "Sat,2021-04-24 14:05:00"; null when the property is absent.
		final SimpleDateFormat format = new SimpleDateFormat(
				"E,yyyy-MM-dd HH:mm:ss");
		return null == lastModified ? null : format.format(lastModified);
	}

	/**
	 * Gets the Created Date.
	 *
	 * @return the Created Date
	 */
	public String getCreated() {
		// Uses the same pattern as getLastModified, and is null the same way when jcr:created is
		// absent.
		final SimpleDateFormat format = new SimpleDateFormat(
				"E,yyyy-MM-dd HH:mm:ss");
		return null == created ? null : format.format(created);
	}

}
