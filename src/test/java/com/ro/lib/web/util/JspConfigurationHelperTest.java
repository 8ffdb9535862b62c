/*
 * Reads API keys and callbacks through JspConfigurationHelper's static getters, whose values come
 * from the test context's settings.
 */
package com.ro.lib.web.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ro.lib.web.LibraryTestConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * SpringConfigurationProvider, a bean of the test context, hands the bean factory to the helper.
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = LibraryTestConfig.class)
public class JspConfigurationHelperTest {

	@Test
	public void configuredKeysResolveAndAClientWithoutItsOwnKeyGivesNull() {
		assertEquals("twitter-api-key", JspConfigurationHelper.getTwitterApikey());
		assertEquals("http://localhost:8080/oauth/google", JspConfigurationHelper.getGoogleCallback());
		assertEquals("recaptcha-site-key", JspConfigurationHelper.getGoogleRecaptchaSiteKey());
		// Client 1's key comes from the placeholder configurer's local properties; client 2 has
		// none and gets null rather than the general key that the share links fall back to.
		assertEquals("client-one-key", JspConfigurationHelper.getFacebookApikey(1L));
		assertNull(JspConfigurationHelper.getFacebookApikey(2L));
	}
}
