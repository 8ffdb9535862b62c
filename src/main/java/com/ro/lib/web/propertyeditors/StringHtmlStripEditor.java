/*
 * Binds request text as a String with whole style and script elements, opening and closing tags
 * and <!...> markup removed; null stays null.
 */
package com.ro.lib.web.propertyeditors;

import java.beans.PropertyEditorSupport;
import java.util.regex.Pattern;

public class StringHtmlStripEditor extends PropertyEditorSupport {
  private static final Pattern STRIP_PATTERN =
      Pattern.compile("(?:<style.*?>.*?</style>|<script.*?>.*?</script>|<(?:!|/?[a-zA-Z]+).*?/?>)",
          Pattern.CASE_INSENSITIVE | Pattern.DOTALL | Pattern.MULTILINE);

  @Override
  public void setAsText(String text) {
    if (text == null) {
      setValue(null);
    } else {
      setValue(STRIP_PATTERN.matcher(text).replaceAll(""));
    }
  }

}
