/*
 * Keeps an ordered, growable list of breadcrumbs and gives the object value semantics: equality,
 * hash code and text all come from that list alone. The getter hands out the same live list, so
 * changes made through it also change later equals and hashCode results.
 */
package com.ro.lib.web.breadcrumb;

import java.util.ArrayList;
import java.util.List;

public class BreadcrumbNavigation {

    private final List<Breadcrumb> breadcrumbs = new ArrayList<Breadcrumb>();

    public void addBreadcrumb(Breadcrumb breadcrumb) {
	breadcrumbs.add(breadcrumb);
    }

    public List<Breadcrumb> getBreadcrumbs() {
        return breadcrumbs;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BreadcrumbNavigation)) return false;
        final BreadcrumbNavigation other = (BreadcrumbNavigation) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain instance, which
        // keeps equals symmetric.
        if (!other.canEqual(this)) return false;
        final Object thisBreadcrumbs = this.getBreadcrumbs();
        final Object otherBreadcrumbs = other.getBreadcrumbs();
        if (thisBreadcrumbs == null ? otherBreadcrumbs != null : !thisBreadcrumbs.equals(otherBreadcrumbs)) return false;
        return true;
    }

    protected boolean canEqual(Object other) {
        return other instanceof BreadcrumbNavigation;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object thisBreadcrumbs = this.getBreadcrumbs();
        // With an empty list, whose hash is 1, the result is 1*59+1 = 60.
        result = result * PRIME + (thisBreadcrumbs == null ? 0 : thisBreadcrumbs.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "BreadcrumbNavigation(breadcrumbs=" + this.getBreadcrumbs() + ")";
    }
}
