/*
 * A mutable bean for one program search result: four string properties with getter and setter
 * pairs and no logic.
 */
package com.talnelia.dto;

/**
 * One result of the program search.
 */
public class ProjectSearchResultDTO {

	private String name;
	/**
	 * Kept as text; no date parsing or format check happens here.
	 */
	private String completionDate;
	private String location;
	private String imagePath;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCompletionDate() {
		return completionDate;
	}

	public void setCompletionDate(String completionDate) {
		this.completionDate = completionDate;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}
}
