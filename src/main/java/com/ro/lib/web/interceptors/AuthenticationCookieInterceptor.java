package com.ro.lib.web.interceptors;

import com.ro.lib.auth.service.AuthContext;
import com.ro.lib.auth.service.AuthenticationDetails;
import com.ro.lib.auth.service.AuthenticationService;
import com.ro.lib.auth.service.AuthenticationType;
import com.ro.lib.auth.service.DurableAuthenticationToken;
import com.ro.lib.auth.service.SessionAuthenticationToken;
import com.ro.lib.auth.service.request.DurableTokenAuthenticationRequest;
import com.ro.lib.web.util.RequestContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * This interceptor authenticates the user and a session and stores the authentication details into the authentication
 * context
 *
 */
public class AuthenticationCookieInterceptor extends HandlerInterceptorAdapter {

	@Autowired
	private AuthContext authContext;
	@Autowired
	private AuthenticationService authenticationService;

	/**
	 * Authentication is done with the following logic <ul> <li> Cookie is fetched from the request and if
	 * present tries to authenticate with {@link SessionAuthenticationToken}
	 * <li> if not none found, a {@link DurableAuthenticationToken} is fetched and used for authentication if exists.
	 * </ul>
	 * The resulting details are stored in the authentication context, or the context is cleared if none were found.
	 *
	 * @return always true, the request is never blocked here.
	 */
	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
			throws Exception {
		// Runs on every request, so the context never keeps details from an earlier request on the
		// same thread.
		AuthenticationDetails authenticationDetails = getAuthenticationDetails();
		if (authenticationDetails != null) {
			authContext.setAuthenticationDetails(authenticationDetails);
		} else {
			authContext.clearAuthenticationDetails();
		}
		return true;
	}

	/**
	 * Order matters: cached session details are tried first, then the auth token cookie, then the
	 * auto-login cookie. The first unexpired result wins and gets the auth type from the cookie.
	 */
	private AuthenticationDetails getAuthenticationDetails() {

		// NPE can't happen as this would be set before this method is invoked by the RequestContextInterceptor
		AuthenticationType authenticationType = getAuthenticationType();

		// RequestContext must already be set by RequestContextInterceptor, so that interceptor has
		// to run before this one.
		RequestContext context = RequestContext.get();

		// If stored in requestContext, then use that
		AuthenticationDetails authenticationDetails = context.getSessionAuthenticationDetails();
		// Reusing details already in the request context avoids validating the cookie again within
		// the same request.
		if (authenticationDetails != null && !authenticationDetails.getToken().isExpired()) {
			authenticationDetails.setAuthenticationType(authenticationType);
			return authenticationDetails;
		}

		// Load auth token cookie. If none found, auto-login cookie will be checked
		byte[] authTokenCookie = RequestContext.get().getAuthTokenCookie();
		if (authTokenCookie != null && authTokenCookie.length != 0) {
			SessionAuthenticationToken token = new SessionAuthenticationToken(authTokenCookie);
			// The local expiry check avoids a validation call for a cookie that is already stale.
			if (!token.isExpired()) {
				authenticationDetails = authenticationService.validate(authTokenCookie);
				if (authenticationDetails == null || authenticationDetails.getToken().isExpired()) {

					// Validation failed, so fall through to auto-login
				} else {
					// Cached in the request context so later lookups in this request take the
					// early return above.
					context.setSessionAuthenticationDetails(authenticationDetails);
					authenticationDetails.setAuthenticationType(authenticationType);
					return authenticationDetails;
				}
			}
		}

		// No auth token. So let's check auto-login
		byte[] autoLoginCookie = RequestContext.get().getAutoLoginCookie();
		// Auto-login is reached when there are no cached details and the auth cookie is missing,
		// expired or fails validation.
		if (autoLoginCookie != null && autoLoginCookie.length != 0) {
			DurableAuthenticationToken token = new DurableAuthenticationToken(autoLoginCookie);
			if (!token.isExpired()) {
				DurableTokenAuthenticationRequest authRequest = new DurableTokenAuthenticationRequest(token);
				AuthenticationDetails details = authenticationService.authenticate(authRequest);
				// Unlike the session path, details from auto-login are not stored in the request
				// context.
				details.setAuthenticationType(authenticationType);
				return details;
			}
		}
		// If not expired cookies found, return null.
		return null;
	}

	/**
	 * Maps the one-letter auth type cookie to a type; a missing, empty or unrecognised value gives
	 * UNKNOWN.
	 */
	public AuthenticationType getAuthenticationType() {
		String authTypeCookie = RequestContext.get().getAuthTypeCookie();
		if (StringUtils.isEmpty(authTypeCookie)) {
			return AuthenticationType.UNKNOWN;
		}

		// Matching is case-sensitive, so "E" falls through to UNKNOWN.
		switch (authTypeCookie) {
			case RequestContext.COOKIE_AUTH_TYPE_EMAIL:
				return AuthenticationType.EMAIL;
			case RequestContext.COOKIE_AUTH_TYPE_FACEBOOK:
				return AuthenticationType.FACEBOOK;
			case RequestContext.COOKIE_AUTH_TYPE_TWITTER:
				return AuthenticationType.TWITTER;
			case RequestContext.COOKIE_AUTH_TYPE_GOOGLE:
				return AuthenticationType.GOOGLE;
		}

		return AuthenticationType.UNKNOWN;


	}
}
