/*
 * Caches the rendered body of a JSP tag under its key attribute in the Ehcache cache named
 * jsp_fifteen_minutes. On a hit, doStartTag writes the stored string and skips the body; on a
 * miss, the body is buffered and doAfterBody stores and writes it. The cache manager and debug
 * flag are static and must be set through their setters before any page uses the tag. With debug
 * on, cached entries are never read, but each render overwrites them.
 */
package com.ro.lib.web.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyTagSupport;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;
import net.sf.ehcache.Element;

public class CacheContentTag extends BodyTagSupport {

	private static final long serialVersionUID = 7549076640709682318L;

	private static CacheManager cacheManager;
	private static boolean debugMode;

	private String key;

	@Override
	public int doStartTag() throws JspException {
		Cache cache = cacheManager.getCache("jsp_fifteen_minutes");
		if (cache.get(key) != null && !debugMode) {

			try {
				JspWriter out = pageContext.getOut();
				out.write((String) cache.get(key).getObjectValue());
				out.flush();
			} catch (Exception exception) {
				return super.doStartTag();
			}
			return SKIP_BODY;
		} else {
			return EVAL_BODY_BUFFERED;
		}
	}

	@Override
	public int doAfterBody() throws JspException {
		try {
			Cache cache = cacheManager.getCache("jsp_fifteen_minutes");
			JspWriter out = getPreviousOut();

			Element cached = cache.get(key);
			if (cached != null && !debugMode) {
				out.write((String) cached.getObjectValue());
				out.flush();
			} else {
				String bodyContent = getBodyContent().getString();
				cache.put(new Element(key, bodyContent));
				out.write(bodyContent);
				out.flush();
			}

			return SKIP_BODY;
		} catch (Exception exception) {
			return super.doAfterBody();
		}

	}

	public static void setCacheManager(CacheManager cacheManager) {
		CacheContentTag.cacheManager = cacheManager;
	}

	public static void setDebugMode(boolean debugMode) {
		CacheContentTag.debugMode = debugMode;
	}

	public void setKey(String key) {
		this.key = key;
	}

}
