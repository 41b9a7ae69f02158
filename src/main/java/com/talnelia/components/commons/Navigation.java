package com.talnelia.components.commons;

import com.day.cq.wcm.api.Page;
import com.day.cq.wcm.api.PageFilter;
import com.day.text.Text;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.sling.api.resource.ValueMap;

/**
 * Provides a navigation element.
 */
public class Navigation {

	/** The level to display. */
	private final int navigationLevel;

	/** The page defined as root. */
	private final Page rootPage;

	/** The path of the current page. */
	private final String currentPath;

	/** The current path plus a slash. */
	private final String currentPathS;

	/** The absolute hierarchy level of the parent page to start from. */
	private final int absParent;

	/** The page filter for child pages. */
	private final PageFilter pageFilter;

	/**
	 * Constructs an instance of <code>Navigation</code>.
	 * 
	 * @param currentPage              the currently active page
	 * @param absParent                the hierarchy level of the root page for
	 *                                 the navigation
	 * @param navigationLevel          the number of page levels to display
	 *                                 below the root page
	 */
	public Navigation(Page currentPage, int absParent,
			int navigationLevel) {
		// When the current page is shallower than absParent, getAbsoluteParent returns null and
		// the current page itself becomes the root.
		this.rootPage = getRootPage(currentPage, absParent);
		this.navigationLevel = navigationLevel;
		this.currentPath = currentPage.getPath();
		// The trailing slash keeps prefix tests to whole path segments, so "/a/bc" is not treated
		// as lying below "/a/b".
		this.currentPathS = currentPath + "/";
		this.absParent = absParent;
		pageFilter = new PageFilter();
	}

	/**
	 * Returns the parent page.
	 * 
	 * @param currentPage
	 *            the current page
	 * @param absParent
	 *            the level to go up
	 * @return the ancestor page
	 */
	private Page getRootPage(Page currentPage, int absParent) {
		// getAbsoluteParent counts levels from the repository root, not upward from the current
		// page.
		Page parentPage = currentPage.getAbsoluteParent(absParent);
		if (parentPage == null) {
			return currentPage;
		} else {
			return parentPage;
		}
	}
	/**
	 * @return the root page
	 */
	public final Page getRootPage() {
		return rootPage;
	}

	/**
	 * Returns the navigation elements as a flat list to be processed
	 * linearly.
	 * 
	 * @return a list of <code>Element</code>
	 */
	public final List<Element> getNavigationElements() {
		List<Element> navigationElements = new ArrayList<Element>();
		// The limit starts at navigationLevel - 1 because the root's direct children already make
		// up the first displayed level; a navigationLevel of 1 lists those children with no
		// nesting, and 0 or less does the same.
		populateNavigationElements(navigationElements,
				rootPage.listChildren(pageFilter), navigationLevel - 1,
				absParent);
		return navigationElements;
	}

	/**
	 * Recursively fills the navigation elements list.
	 * 
	 * @param navigationElements
	 *            the list of the navigation elements to fill
	 * @param pages
	 *            the pages below the current page
	 * @param limit
	 *            currently remaining pages to the specified level
	 * @param absParent
	 *            the level of the parent
	 */
	private void populateNavigationElements(
			List<Element> navigationElements,
			Iterator<Page> pages, int limit, int absParent) {
		while (pages.hasNext()) {
			Page page = pages.next();
			ValueMap property = page.getProperties();
			String redirectPagePath = property.get("redirectPagePath",
					String.class);
			String externalLink = property.get("externalURL", String.class);
			Element element = new Element(page);
			// Both properties must be set for the element to link to the redirect path;
			// externalURL is tested only for null and its value is never used.
			if (externalLink != null && redirectPagePath != null) {
				// Links to the redirect path from the page properties
				// instead of the page itself.
				element.setExternalURL(true);
				element.setPath(redirectPagePath);
				element.setRedirect(true);
			}
			String path = page.getPath();
			// The level is relative to the absolute parent; for example a page of depth 5 with
			// absParent 2 gets pageLevel 3, which selects the CHILD_ITEM types below.
			element.pageLevel = page.getDepth() - absParent;

			// The current page and every ancestor of it are marked on the trail; only the exact
			// match is marked current.
			if (path.equals(currentPath)) {
				element.current = true;
				element.onTrail = true;
			} else {
				// Appending "/" to both paths makes this true only for strict ancestors of the
				// current page.
				if (currentPathS.startsWith(path + "/")) {
					element.onTrail = true;
				}
			}
			Iterator<Page> childPages = null;
			// Children are only fetched while levels remain, so pages at the last level never
			// report children and are never expanded.
			if (limit > 0) {
				childPages = getChildPages(page);
			}
			
			if (childPages != null && childPages.hasNext()) { // NOSONAR
				element.hasChildren = true;
			}
			// Level 3 items get their own begin and end types so templates can render them
			// differently; this check must stay matched with the one in navigationPagelevel.
			if (element.pageLevel == 3) {
				element.type = Element.Type.CHILD_ITEM_BEGIN;
			} else {
				element.type = Element.Type.ITEM_BEGIN;
			}
			
			navigationElements.add(element);
			// The children and the closing item are emitted right after the begin item, so the
			// flat list reads like nested markup in document order.
			navigationPagelevel(navigationElements, limit, absParent,
					element, childPages);
		}
	}

	/**
	 * Adds the nested children of an element and the closing item.
	 */
	private void navigationPagelevel(List<Element> navigationElements,
			int limit, int absParent, Element element,
			Iterator<Page> childPages) {
		// Children are wrapped in an open and close pair, and both markers use the same level test
		// so they always pair up.
		if (element.hasChildren) {
			if (element.pageLevel == 2) {
				navigationElements.add(new Element(element,
						Element.Type.CHILD_NODE_OPEN));
			} else {
				navigationElements.add(new Element(element,
						Element.Type.NODE_OPEN));
			}
			// The same child iterator that was checked with hasNext is passed on, so its first
			// page has not been consumed yet.
			populateNavigationElements(navigationElements, childPages,
					limit - 1, absParent);
			if (element.pageLevel == 2) {
				navigationElements.add(new Element(element,
						Element.Type.CHILD_NODE_CLOSE));
			} else {
				navigationElements.add(new Element(element,
						Element.Type.NODE_CLOSE));
			}
		}
		// Every begin item gets exactly one matching end item, emitted after its nested children.
		if (element.pageLevel == 3) {
			navigationElements.add(new Element(element,
					Element.Type.CHILD_ITEM_END));
		} else {
			navigationElements.add(new Element(element,
					Element.Type.ITEM_END));
		}
	}

	/**
	 * Returns a filtered list of child pages.
	 * 
	 * @param page
	 *            the parent page
	 * @return the child pages
	 */
	private Iterator<Page> getChildPages(Page page) {
		return page.listChildren(pageFilter);
	}

	/**
	 * An element of the navigation table.
	 */
	public static class Element {

		/** The type of the element. */
		private Type type = Type.ITEM_BEGIN;

		/** The page underlying the element. */
		private Page page;

		/** The title. */
		private String title;

		/** if the page has children visible to the navigation. */
		private boolean hasChildren;

		/** if the element is on the trail. */
		private boolean onTrail;

		/** if the element is the current element. */
		private boolean current;

		/** The level of the page in the sitemap. */
		private int pageLevel;

		/** Path where hyperlink is set. */
		private String path;

		/**
		 * When true, getPath returns the path set by setPath instead of the page path.
		 */
		private boolean redirect = false;

		/**
		 * Does the navigation element redirect externally, eg property
		 * 'ExternalURL'
		 */
		private boolean externalURL = false;

		/** Redirect page path . */
		private String redirectPagePath;

		/**
		 * @return the redirectPagePath
		 */
		public String getRedirectPagePath() {
			return redirectPagePath;
		}

		/**
		 * @param redirectPagePath
		 *            the redirectPagePath to set
		 */
		public void setRedirectPagePath(String redirectPagePath) {
			this.redirectPagePath = redirectPagePath;
		}

		/**
		 * @return the externalURL
		 */
		public boolean isExternalURL() {
			return externalURL;
		}

		/**
		 * @param externalURL
		 *            the externalURL to set
		 */
		public void setExternalURL(boolean externalURL) {
			this.externalURL = externalURL;
		}

		/**
		 * Constructs an instance of <code>Element</code>.
		 * 
		 * @param element
		 *            the element to get settings from
		 * @param type
		 *            the type to set
		 */
		protected Element(Element element, Type type) {
			// The copy leaves out current, redirect, externalURL and redirectPagePath, so open,
			// close and end markers keep their default values for these.
			this.type = type;
			this.page = element.page;
			this.title = element.title;
			this.hasChildren = element.hasChildren;
			this.onTrail = element.onTrail;
			this.pageLevel = element.pageLevel;
			this.path = element.path;
		}

		/**
		 * Construct a not-current element.
		 * 
		 * @param page
		 *            the page
		 */
		protected Element(Page page) {
			this.page = page;
			// The title falls back from the navigation title to the page title and then to the
			// node name, skipping null or empty values.
			if (StringUtils.isNotEmpty(page.getNavigationTitle())) {
				title = page.getNavigationTitle();
			} else if (StringUtils.isNotEmpty(page.getTitle())) {
				title = page.getTitle();
			} else {
				title = page.getName();
			}
		}

		/**
		 * @param redirect
		 *            the redirect to set
		 */
		public void setRedirect(boolean redirect) {
			this.redirect = redirect;
		}

		/**
		 * The types of nodes and related items in the table.
		 */
		public enum Type {

			/** Shows the children of the parent element. */
			NODE_OPEN,

			/** An element. */
			ITEM_BEGIN,

			/** completes a item. */
			ITEM_END,

			/** completes the nested elements. */
			NODE_CLOSE,

			/** Shows the children of a parent element at level 2. */
			CHILD_NODE_OPEN,

			/** An element at level 3. */
			CHILD_ITEM_BEGIN,

			/** completes a item at level 3. */
			CHILD_ITEM_END,

			/** completes the nested elements of a level 2 element. */
			CHILD_NODE_CLOSE

		}

		/**
		 * @return the redirect
		 */
		public boolean isRedirect() {
			return redirect;
		}

		/**
		 * @return the type
		 */
		public final Type getType() {
			return type;
		}

		/**
		 * @return the page
		 */
		public final Page getPage() {
			return page;
		}

		/**
		 * @param path
		 *            the path to set
		 */
		public void setPath(String path) {
			this.path = path;
		}

		/**
		 * @return the escaped redirect path if the element redirects,
		 *         otherwise the escaped page path.
		 */
		public final String getPath() {
			if (isRedirect()) {
				// Both branches escape with '%' so path characters come out safe to use in a URL.
				return Text.escape(path, '%', true);
			}
			return Text.escape(page.getPath(), '%', true);
		}

		/**
		 * @return the title
		 */
		public final String getRawTitle() {
			return title;
		}
		
		/**
		 * @return the title
		 */
		public final String getTitle() {
			// The title is HTML escaped for direct output; getRawTitle returns it without
			// escaping.
			return StringEscapeUtils.escapeHtml4(title);
		}

		/**
		 * @return the hasChildren
		 */
		public final boolean isHasChildren() {
			return hasChildren;
		}

		/**
		 * @return the onTrail
		 */
		public final boolean isOnTrail() {
			return onTrail;
		}

		/**
		 * @return the current
		 */
		public final boolean isCurrent() {
			return current;
		}

		/**
		 * @return the pageLevel
		 */
		public final int getPageLevel() {
			return pageLevel;
		}
	}
}
