/*
 * One breadcrumb link: the label shown and the URL it leads to.
 */
package com.ro.lib.web.breadcrumb;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class Breadcrumb {

	private String label;
	private String url;

}
