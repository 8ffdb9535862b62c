/*
 * Two placement values, HEADER and FOOTER.
 */
package com.ro.lib.web.taglib;

public enum Location {
	HEADER, FOOTER
}
