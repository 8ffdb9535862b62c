/*
 * Drives the two interceptors on a mock request that carries sign-in cookies, then checks what the
 * shared AuthContext, the session and the security tags report. Tokens are eight bytes of expiry
 * time followed by a text part, sent URL-safe Base64 encoded in cookie at, with auto-login in al
 * and a type letter in aty. After each test the request context is unbound and the AuthContext
 * cleared, because the beans outlive the test.
 */
package com.ro.lib.web.interceptors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ro.lib.auth.service.AuthContext;
import com.ro.lib.auth.service.AuthenticationDetails;
import com.ro.lib.auth.service.AuthenticationType;
import com.ro.lib.auth.service.SessionAuthenticationToken;
import com.ro.lib.web.LibraryTestConfig;
import com.ro.lib.web.taglib.security.IsAuthenticatedTag;
import com.ro.lib.web.taglib.security.IsNotAuthenticatedTag;
import com.ro.lib.web.util.RequestContext;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.Cookie;
import javax.servlet.jsp.tagext.Tag;

import org.apache.commons.codec.binary.Base64;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = LibraryTestConfig.class)
public class AuthenticationCookieInterceptorTest {

	@Autowired
	private RequestContextInterceptor requestContextInterceptor;

	@Autowired
	private AuthenticationCookieInterceptor authenticationCookieInterceptor;

	@Autowired
	private AuthContext authContext;

	private final MockHttpServletRequest request = new MockHttpServletRequest();
	private final MockHttpServletResponse response = new MockHttpServletResponse();

	private static byte[] token(long expiresInMillis, String own) {
		byte[] bytes = own.getBytes(StandardCharsets.UTF_8);
		// Big-endian expiry in epoch milliseconds, then the UTF-8 text: token(60000, "session") is
		// 15 bytes that expire a minute from now.
		return ByteBuffer.allocate(8 + bytes.length).putLong(System.currentTimeMillis() + expiresInMillis).put(bytes).array();
	}

	private static Cookie cookie(String name, byte[] token) {
		return new Cookie(name, Base64.encodeBase64URLSafeString(token));
	}

	private AuthenticationDetails sessionDetails() {
		return (AuthenticationDetails) request.getSession().getAttribute(RequestContext.SESSION_AUTHENTICATION);
	}

	private void handle(Cookie... cookies) throws Exception {
		request.setCookies(cookies);
		// The request context is bound first, in the order the interceptors would run on a
		// request.
		requestContextInterceptor.preHandle(request, response, null);
		authenticationCookieInterceptor.preHandle(request, response, null);
	}

	@After
	public void clear() throws Exception {
		requestContextInterceptor.afterCompletion(request, response, null, null);
		authContext.clearAuthenticationDetails();
	}

	@Test
	public void sessionCookieSignsInAndTheTagsFollow() throws Exception {
		handle(cookie("at", token(60000, "session")), new Cookie("aty", "f"));
		assertTrue(authContext.isAuthenticated());
		// aty "f" is expected to mark a Facebook sign-in in the session details.
		assertEquals(AuthenticationType.FACEBOOK, sessionDetails().getAuthenticationType());
		assertEquals(Tag.EVAL_BODY_INCLUDE, new IsAuthenticatedTag().doStartTag());
		assertEquals(Tag.SKIP_BODY, new IsNotAuthenticatedTag().doStartTag());
	}

	@Test
	public void cachedSessionDetailsWinAndTheTypeIsCaseSensitive() throws Exception {
		AuthenticationDetails cached = new AuthenticationDetails(new SessionAuthenticationToken(token(60000, "cached")));
		request.getSession().setAttribute(RequestContext.SESSION_AUTHENTICATION, cached);
		// With no at cookie the details already in the session are used, and the upper-case "E" is
		// not recognised, leaving the type UNKNOWN.
		handle(new Cookie("aty", "E"));
		assertTrue(authContext.isAuthenticated());
		assertEquals(AuthenticationType.UNKNOWN, cached.getAuthenticationType());
	}

	@Test
	public void expiredOrRejectedSessionCookieFallsThroughToAutoLogin() throws Exception {
		// One token expired a second ago; the other is still in time but is refused by validate.
		for (byte[] at : new byte[][] { token(-1000, "expired"), token(60000, "rejected") }) {
			handle(cookie("at", at), cookie("al", token(60000, "durable")), new Cookie("aty", "g"));
			assertTrue(authContext.isAuthenticated());
			// Sign-in through al authenticates the request without storing details in the session.
			assertNull(sessionDetails());
			authContext.clearAuthenticationDetails();
			handle(cookie("at", at));
			// Without al, the same bad at cookie leaves the request signed out.
			assertFalse(authContext.isAuthenticated());
		}
	}

	@Test
	public void noCookiesClearTheContextAndTheTagsFollow() throws Exception {
		// Details set by hand are dropped when a request brings no cookies.
		authContext.setAuthenticationDetails(new AuthenticationDetails(null));
		handle();
		assertFalse(authContext.isAuthenticated());
		assertEquals(Tag.SKIP_BODY, new IsAuthenticatedTag().doStartTag());
		assertEquals(Tag.EVAL_BODY_INCLUDE, new IsNotAuthenticatedTag().doStartTag());
	}
}
