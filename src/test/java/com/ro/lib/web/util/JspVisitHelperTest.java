/*
 * Maps visit status names to display labels for a language, with several statuses sharing one
 * label, and expects an unknown status to throw IllegalArgumentException.
 */
package com.ro.lib.web.util;

import static org.junit.Assert.assertEquals;

import com.ro.lib.web.LibraryTestConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = LibraryTestConfig.class)
public class JspVisitHelperTest {

	@Test
	public void eachStatusGroupHasItsLabel() {
		// DEPARTED reads Honored, DESSERT On going, WRONG_NUMBER Pending and LATE Confirmed, which
		// shows how the statuses are grouped.
		String[][] cases = { { "CANCELLED", "Cancelled" }, { "NO_SHOW", "No show" }, { "WAITING_LIST", "Waiting list" },
				{ "DEPARTED", "Honored" }, { "DESSERT", "On going" }, { "WRONG_NUMBER", "Pending" }, { "LATE", "Confirmed" } };
		for (String[] c : cases) {
			assertEquals(c[1], JspVisitHelper.getVisitStatus(c[0], "en"));
		}
		// The same lookup with language ar gives that locale's label.
		assertEquals("\u062c\u0627\u0631\u064a\u0629", JspVisitHelper.getVisitStatus("SEATED", "ar"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownStatusThrows() {
		JspVisitHelper.getVisitStatus("LOST", "en");
	}
}
