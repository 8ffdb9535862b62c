// STAND-IN for the sign-in service (see the class comment); not part of the library.
package com.ro.stubs;

import com.ro.lib.auth.service.AuthenticationDetails;
import com.ro.lib.auth.service.AuthenticationService;
import com.ro.lib.auth.service.SessionAuthenticationToken;
import com.ro.lib.auth.service.request.DurableTokenAuthenticationRequest;

import java.nio.ByteBuffer;
import java.security.SecureRandom;

/**
 * STAND-IN for the sign-in service, which the application that uses the library provides. It
 * checks no signature: validate gives details for any unexpired session token (null otherwise),
 * and authenticate gives details holding a new session token that is good for an hour.
 */
public class StubAuthenticationService implements AuthenticationService {

	private final SecureRandom random = new SecureRandom();

	@Override
	public AuthenticationDetails validate(byte[] sessionToken) {
		SessionAuthenticationToken token = new SessionAuthenticationToken(sessionToken);
		return token.isExpired() ? null : new AuthenticationDetails(token);
	}

	@Override
	public AuthenticationDetails authenticate(DurableTokenAuthenticationRequest request) {
		byte[] token = ByteBuffer.allocate(16).putLong(System.currentTimeMillis() + 3600000L).putLong(random.nextLong()).array();
		return new AuthenticationDetails(new SessionAuthenticationToken(token));
	}
}
