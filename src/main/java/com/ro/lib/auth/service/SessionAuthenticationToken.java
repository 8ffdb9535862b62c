/*
 * The session token that AuthenticationDetails holds; expiry comes from AuthenticationToken.
 */
package com.ro.lib.auth.service;

public class SessionAuthenticationToken extends AuthenticationToken {
	private static final long serialVersionUID = 1L;

	public SessionAuthenticationToken(byte[] bytes) {
		super(bytes);
	}
}
