package com.ro.lib.auth.service;

import java.io.Serializable;

import lombok.Data;

/**
 * What a sign-in gives; kept in the HTTP session, so it is serializable.
 */
@Data
public class AuthenticationDetails implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Final, so Lombok's constructor requires it; the type can be set later.
	 */
	private final SessionAuthenticationToken token;
	private AuthenticationType authenticationType;

}
