package com.ro.lib.auth.service;

import com.ro.lib.auth.service.request.DurableTokenAuthenticationRequest;

/**
 * The sign-in service; the application that uses the library provides it.
 */
public interface AuthenticationService {

	/**
	 * Details for a valid session token, or null.
	 */
	AuthenticationDetails validate(byte[] sessionToken);

	/**
	 * Signs in with a durable token; the details hold a new session token.
	 */
	AuthenticationDetails authenticate(DurableTokenAuthenticationRequest request);
}
