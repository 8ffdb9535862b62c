/*
 * Binds the current servlet request and response to the calling thread through a ThreadLocal
 * holding a pooled RequestContext, then exposes request details, session attributes and cookies
 * through that instance. set borrows an instance and binds it, get returns the bound instance, and
 * clear returns it to the pool and unbinds it. A thread must call set before get, and clear after
 * each request, so instances go back to the pool and later work on that thread does not see them.
 * Cookie values are URL-encoded on write and URL-decoded on read, and byte values also pass
 * through Base64.
 */
package com.ro.lib.web.util;

import com.ro.lib.auth.service.AuthenticationDetails;
import com.ro.lib.util.pool.ObjectPool;
import com.ro.lib.util.pool.PoolableObjectFactory;
import com.ro.lib.util.pool.UnboundedObjectPool;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.NoSuchElementException;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Setter;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang3.StringUtils;

@Data
public class RequestContext {

	/**
	 * In the servlet API a negative max age keeps the cookie only until the browser exits.
	 */
	private static final int COOKIE_AUTH_TOKEN_TTL = -1;
	public static final String COOKIE_AUTH_TOKEN = "at";
	public static final String COOKIE_AUTO_LOGIN = "al";
	public static final String COOKIE_GUEST = "guest";
	public static final String COOKIE_FACEBOOK = "facebook";
	public static final String COOKIE_AUTH_TYPE = "aty";
	public static final String COOKIE_AUTH_TYPE_EMAIL = "e";
	public static final String COOKIE_AUTH_TYPE_FACEBOOK = "f";
	public static final String COOKIE_AUTH_TYPE_TWITTER = "t";
	public static final String COOKIE_AUTH_TYPE_GOOGLE = "g";
	public static final String COOKIE_USER_CITY = "uc";

	public static final String SESSION_AUTHENTICATION = "sessionAuthentication";

	private static ThreadLocal<RequestContext> threadRequestContext = new ThreadLocal<RequestContext>();

	private static ObjectPool<RequestContext, Void> requestContextPool;

	static {
		requestContextPool = new UnboundedObjectPool<>(new PoolableObjectFactory<RequestContext, Void>() {

			@Override
			public RequestContext makeObject() {
				return new RequestContext();
			}

			@Override
			public void validateObject(RequestContext object, Void validationObject) {

			}

		}, 3);
	}

	/**
	 * get and clear dereference this field, so neither can be used after destroy.
	 */
	public static final void destroy() {
		threadRequestContext = null;
	}

	public static final RequestContext get() {
		return threadRequestContext.get();
	}

	public static final void set(final HttpServletRequest request, final HttpServletResponse response) {
		try {
			// If borrowing or binding throws, the exception is swallowed and the thread's existing
			// binding stays, so get may return null.
			RequestContext requestContext = requestContextPool.borrowObject(null);
			requestContext.setRequest(request);
			requestContext.setResponse(response);
			threadRequestContext.set(requestContext);
		} catch (NoSuchElementException | IllegalStateException e) {

		} catch (Exception e) {

		}
	}

	public static final void clear() {
		RequestContext requestContext = threadRequestContext.get();
		if (requestContext != null) {
			try {
				requestContextPool.returnObject(requestContext);
			} catch (Exception e) {

			}

			// Removing the binding after returning the instance to the pool keeps a later get on
			// this thread from reaching it.
			threadRequestContext.remove();
		}
	}

	/**
	 * The setters are private, so only set can attach a request and response to a pooled instance.
	 */
	@Setter(AccessLevel.PRIVATE)
	private HttpServletRequest request;

	@Setter(AccessLevel.PRIVATE)
	private HttpServletResponse response;

	private RequestContext() {

	}

	public String getRemoteAddress() {
		return request.getRemoteAddr();
	}

	public String getRemoteHost() {
		return request.getRemoteHost();
	}

	public String getContextPath() {
		return request.getContextPath();
	}

	public String getRequestURI() {
		return request.getRequestURI();
	}

	public String getRequestURL() {
		return request.getRequestURL().toString();
	}

	// Scheme, host and port of the request followed by the context path
	public String getBaseUrl() {
		String url = request.getRequestURL().toString();
		String uri = request.getRequestURI();
		String context = request.getContextPath();
		return StringUtils.join(new String[] { StringUtils.substringBeforeLast(url, uri), context });
	}

	@SuppressWarnings("unchecked")
	public <T> T getSessionObject(String name, Class<T> cast) {
		// Passing false means reading never creates a session. The class argument only fixes T, so
		// a stored value of another type fails at the caller's assignment.
		HttpSession session = request.getSession(false);
		if (session != null) {
			return (T) session.getAttribute(name);
		}
		return null;
	}

	public void setSessionObject(String name, Object object) {
		// getSession() creates a session if the request has none.
		request.getSession().setAttribute(name, object);
	}

	public boolean hasCookies() {
		if (request.getCookies() != null && request.getCookies().length > 0) {
			return true;
		}
		return false;
	}

	public String getCookie(String name) {
		if (hasCookies()) {
			for (Cookie cookie : request.getCookies()) {
				if (cookie.getName().equals(name)) {
					try {
						// Only the first cookie with a matching name is used. A value that fails
						// to decode returns null, the same result as a missing cookie.
						return URLDecoder.decode(cookie.getValue(), "UTF-8");
					} catch (Exception ex) {
						return null;
					}
				}
			}
		}
		return null;
	}

	public final byte[] getDecodedCookie(String name) {
		String value = getCookie(name);
		if (value != null) {
			// Accepts the URL-safe alphabet written by the byte[] setCookie.
			return Base64.decodeBase64(value);
		} else {
			return null;
		}
	}

	public void setCookie(String name, String value, int maxAge, boolean secure) {
		try {
			Cookie cookie = new Cookie(name, URLEncoder.encode(value, "UTF-8"));
			cookie.setMaxAge(maxAge);
			// The cookie is marked Secure only when the caller asks for it and the request itself
			// arrived over a secure channel.
			cookie.setSecure(secure && request.isSecure());
			// Only the auth token and auto-login cookies are HttpOnly.
			cookie.setHttpOnly(isHttpOnlyCookie(name));
			String contextPath = request.getContextPath();
			// A root context gives the path "/", and a context of /app gives "/app/".
			cookie.setPath(contextPath + "/");
			// Any failure, including a null value in the encode step, is swallowed and no cookie
			// is added.
			response.addCookie(cookie);
		} catch (Exception e) {

		}
	}

	private static boolean isHttpOnlyCookie(String name) {
		return COOKIE_AUTH_TOKEN.equals(name) || COOKIE_AUTO_LOGIN.equals(name);
	}

	public final void setCookie(String name, byte[] value, int maxAge, boolean secure) {
		setCookie(name, Base64.encodeBase64URLSafeString(value), maxAge, secure);
	}

	public void deleteCookie(String name) {
		if (getCookie(name) != null) {
			// A max age of 0 tells the browser to drop the cookie. Because this write uses the
			// same path rule as setCookie, it matches cookies set here.
			setCookie(name, "", 0, true);
		}
	}

	public AuthenticationDetails getSessionAuthenticationDetails() {
		return getSessionObject(SESSION_AUTHENTICATION, AuthenticationDetails.class);
	}

	public void setSessionAuthenticationDetails(AuthenticationDetails authenticationDetails) {
		setSessionObject(SESSION_AUTHENTICATION, authenticationDetails);
	}

	public byte[] getAutoLoginCookie() {
		return getDecodedCookie(COOKIE_AUTO_LOGIN);
	}

	public byte[] getAuthTokenCookie() {
		return getDecodedCookie(COOKIE_AUTH_TOKEN);
	}

	public String getAuthTypeCookie() {
		return getCookie(COOKIE_AUTH_TYPE);
	}

	public void setAutoLoginCookie(byte[] autoLogin, int maxAge) {
		setCookie(COOKIE_AUTO_LOGIN, autoLogin, maxAge, true);
	}

	public void setAutoLoginCookie(String autoLogin, int maxAge) {
		setCookie(COOKIE_AUTO_LOGIN, autoLogin, maxAge, true);
	}

	public void setAuthTokenCookie(byte[] autoLogin) {
		setCookie(COOKIE_AUTH_TOKEN, autoLogin, COOKIE_AUTH_TOKEN_TTL, true);
	}

	public void setAuthTokenCookie(String autoLogin) {
		setCookie(COOKIE_AUTH_TOKEN, autoLogin, COOKIE_AUTH_TOKEN_TTL, true);
	}

	public void setAuthTypeCookie(String authType) {
		setCookie(COOKIE_AUTH_TYPE, authType, COOKIE_AUTH_TOKEN_TTL, true);
	}

	public void setAuthTypeCookie(String authType, int maxAge) {
		setCookie(COOKIE_AUTH_TYPE, authType, maxAge, true);
	}

	public void invalidateSession() {
		deleteCookie(COOKIE_AUTO_LOGIN);
		deleteCookie(COOKIE_AUTH_TOKEN);
		deleteCookie(COOKIE_AUTH_TYPE);
		deleteCookie(COOKIE_GUEST);
		deleteCookie(COOKIE_FACEBOOK);
		// Clearing the attribute through setSessionObject creates a session if none exists.
		setSessionAuthenticationDetails(null);
	}

}
