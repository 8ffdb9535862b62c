/*
 * Checks that two navigations built from equal crumbs in the same order are equal and hash alike,
 * and that a different last crumb makes them unequal.
 */
package com.ro.lib.web.breadcrumb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class BreadcrumbNavigationTest {

	/**
	 * Home followed by one crumb whose path is its name after a slash.
	 */
	private static BreadcrumbNavigation trail(String last) {
		BreadcrumbNavigation navigation = new BreadcrumbNavigation();
		navigation.addBreadcrumb(new Breadcrumb("Home", "/"));
		navigation.addBreadcrumb(new Breadcrumb(last, "/" + last));
		return navigation;
	}

	@Test
	public void trailsWithTheSameCrumbsAreEqual() {
		assertEquals(trail("dubai"), trail("dubai"));
		assertEquals(trail("dubai").hashCode(), trail("dubai").hashCode());
		assertNotEquals(trail("dubai"), trail("london"));
	}
}
