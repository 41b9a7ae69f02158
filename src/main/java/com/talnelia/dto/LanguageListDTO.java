package com.talnelia.dto;

/**
 * One entry of the language switcher: the language title and the page it links to.
 */
public class LanguageListDTO {

	/** The language. */
	private String language;

	/** The path. */
	private String path;

	/**
	 * A plain bean: both values stay null until they are set.
	 */
	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
