package com.ro.lib.web.propertyeditors;

import java.beans.PropertyEditorSupport;
import java.util.regex.Pattern;

public class StringScriptStripEditor extends PropertyEditorSupport {
  /**
   * Script elements match with or without attributes and with an empty body, since both parts use
   * ".*?".
   */
  private static final Pattern JS_STRIP_PATTERN = Pattern.compile("<script.*?>.*?</script>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL | Pattern.MULTILINE);

  @Override
  public void setAsText(String text) {
    if (text == null) {
      setValue(null);
    } else {
      // A match is replaced by a space rather than deleted, so the text on either side stays
      // apart.
      setValue(JS_STRIP_PATTERN.matcher(text).replaceAll(" "));
    }
  }

}
