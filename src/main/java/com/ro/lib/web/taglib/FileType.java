/*
 * Enumerates the CSS and JS file types with their lowercase file extensions.
 */
package com.ro.lib.web.taglib;

public enum FileType {
	CSS("css"), JS("js");

	private String extention;

	private FileType(String extention) {
		this.extention = extention;
	}

	public String getExtention() {
		return this.extention;
	}
}
