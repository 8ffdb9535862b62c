/*
 * Renders CacheContentTag on fresh mock pages to show that content cached under a key outlives the
 * tag and page that produced it. The first render evaluates the body and stores it, a later render
 * with the same key skips its body and writes the stored text, and the static debug mode makes the
 * tag evaluate again.
 */
package com.ro.lib.web.taglib;

import static org.junit.Assert.assertEquals;

import com.ro.lib.web.LibraryTestConfig;

import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.cglib.proxy.Enhancer;
import org.springframework.cglib.proxy.MethodInterceptor;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = LibraryTestConfig.class)
public class CacheContentTagTest {

	/**
	 * Renders the tag on a new page with the given body; returns what the page shows.
	 */
	private String render(String key, String body, int expectedStart) throws Exception {
		MockPageContext page = new MockPageContext();
		CacheContentTag tag = new CacheContentTag();
		tag.setPageContext(page);
		tag.setKey(key);
		int start = tag.doStartTag();
		assertEquals(expectedStart, start);
		// BodyContent is abstract, so a CGLIB subclass built on the page's writer answers
		// getString with the given body and hands every other call to the real method.
		if (start == BodyTag.EVAL_BODY_BUFFERED) {
			Enhancer enhancer = new Enhancer();
			enhancer.setSuperclass(BodyContent.class);
			enhancer.setCallback((MethodInterceptor) (content, method, args, proxy) -> method.getName().equals("getString") ? body
					: proxy.invokeSuper(content, args));
			tag.setBodyContent((BodyContent) enhancer.create(new Class<?>[] { JspWriter.class }, new Object[] { page.getOut() }));
			// doAfterBody takes the body from getString, and the page output then shows it.
			tag.doAfterBody();
		}
		return ((MockHttpServletResponse) page.getResponse()).getContentAsString();
	}

	@Test
	public void firstRenderIsStoredAndReplayedUnlessInDebugMode() throws Exception {
		assertEquals("<p>menu</p>", render("menu", "<p>menu</p>", BodyTag.EVAL_BODY_BUFFERED));
		assertEquals("<p>menu</p>", render("menu", "not evaluated", Tag.SKIP_BODY));
		// Debug mode is static, so it is reset in finally to keep it from reaching other tests.
		CacheContentTag.setDebugMode(true);
		try {
			assertEquals("<p>new menu</p>", render("menu", "<p>new menu</p>", BodyTag.EVAL_BODY_BUFFERED));
		} finally {
			CacheContentTag.setDebugMode(false);
		}
	}
}
