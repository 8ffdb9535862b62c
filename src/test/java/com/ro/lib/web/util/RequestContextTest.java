/*
 * Binds a RequestContext through RequestContextInterceptor on mock requests and checks its cookie
 * helpers, session invalidation and base URL. afterCompletion unbinds it after each test, so
 * RequestContext.get() is null again.
 */
package com.ro.lib.web.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ro.lib.auth.service.AuthenticationDetails;
import com.ro.lib.web.interceptors.RequestContextInterceptor;

import javax.servlet.http.Cookie;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class RequestContextTest {

	private final RequestContextInterceptor interceptor = new RequestContextInterceptor();
	/**
	 * Not final because tests replace it, and the afterCompletion in clear then acts on the latest
	 * request.
	 */
	private MockHttpServletRequest request = new MockHttpServletRequest("GET", "/app/menu");
	private final MockHttpServletResponse response = new MockHttpServletResponse();

	@After
	public void clear() throws Exception {
		interceptor.afterCompletion(request, response, null, null);
	}

	private RequestContext bind() throws Exception {
		interceptor.preHandle(request, response, null);
		return RequestContext.get();
	}

	@Test
	public void interceptorBindsAndClearsTheContext() throws Exception {
		assertSame(request, bind().getRequest());
		interceptor.afterCompletion(request, response, null, null);
		assertNull(RequestContext.get());
	}

	@Test
	public void cookiesRoundTripWithTheirFlags() throws Exception {
		request.setContextPath("/app");
		RequestContext context = bind();
		// A space, a slash and a non-ASCII letter must come back unchanged when the cookie is
		// read.
		context.setCookie("uc", "Abu Dhabi/ü", 60, true);
		context.setAuthTokenCookie(new byte[] { 1, -2, 3 });
		Cookie city = response.getCookie("uc");
		Cookie token = response.getCookie("at");
		// The cookie path is the context path with a slash added.
		assertEquals("/app/", city.getPath());
		assertFalse(city.isHttpOnly());
		assertTrue(token.isHttpOnly());
		// The auth token cookie is HTTP-only and, on a plain HTTP request, not secure.
		assertFalse(token.getSecure());

		request = new MockHttpServletRequest();
		request.setSecure(true);
		// Cookies from the first response are sent back on a new, secure request.
		request.setCookies(city, token);
		context = bind();
		assertEquals("Abu Dhabi/ü", context.getCookie("uc"));
		assertArrayEquals(new byte[] { 1, -2, 3 }, context.getAuthTokenCookie());
		context.setAutoLoginCookie("x", 60);
		// On a secure request the auto-login cookie is marked secure.
		assertTrue(response.getCookie("al").getSecure());
	}

	@Test
	public void invalidateSessionDeletesPresentCookiesAndClearsDetails() throws Exception {
		request.setCookies(new Cookie("at", "x"));
		RequestContext context = bind();
		context.setSessionAuthenticationDetails(new AuthenticationDetails(null));
		context.invalidateSession();
		// Only the at cookie that the request carried is expired, with max age 0, and no other
		// cookie is written.
		assertEquals(0, response.getCookie("at").getMaxAge());
		assertEquals(1, response.getCookies().length);
		assertNull(context.getSessionAuthenticationDetails());
	}

	@Test
	public void baseUrlIsSchemeHostPortAndContextPath() throws Exception {
		request.setContextPath("/app");
		request.setServerPort(8080);
		assertEquals("http://localhost:8080/app", bind().getBaseUrl());
		request = new MockHttpServletRequest("GET", "/");
		// Port 80 is left out of the URL, and an empty context path adds nothing.
		assertEquals("http://localhost", bind().getBaseUrl());
	}
}
