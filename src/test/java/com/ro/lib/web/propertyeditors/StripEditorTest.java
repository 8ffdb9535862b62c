/*
 * Feeds HTML through the two strip editors. The HTML editor drops style and script blocks with
 * their text, every tag and comments, whatever their case; the script editor puts one space in
 * place of each script block and keeps other markup. Both pass null through.
 */
package com.ro.lib.web.propertyeditors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.beans.PropertyEditor;

import org.junit.Test;

public class StripEditorTest {

	private static Object strip(PropertyEditor editor, String text) {
		editor.setAsText(text);
		return editor.getValue();
	}

	@Test
	public void htmlEditorRemovesBlocksWithTheirContentsAndTags() {
		assertEquals("Great fish!", strip(new StringHtmlStripEditor(),
				"<style>p { color: red }</style><p>Great <b>fish</b>!</p><SCRIPT type='x'>\nalert(1)</SCRIPT><!-- note -->"));
		assertNull(strip(new StringHtmlStripEditor(), null));
	}

	@Test
	public void scriptEditorReplacesScriptBlocksByASpaceAndKeepsOtherTags() {
		assertEquals("a b<p>c</p>", strip(new StringScriptStripEditor(), "a<script type='x'>alert(1)</script>b<p>c</p>"));
		assertEquals("a b", strip(new StringScriptStripEditor(), "a<script>alert(1)</script>b"));
		assertNull(strip(new StringScriptStripEditor(), null));
	}
}
