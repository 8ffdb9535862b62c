/*
 * The durable token that AuthenticationService.authenticate exchanges for session details.
 */
package com.ro.lib.auth.service;

public class DurableAuthenticationToken extends AuthenticationToken {
	private static final long serialVersionUID = 1L;

	public DurableAuthenticationToken(byte[] bytes) {
		super(bytes);
	}
}
