/*
 * Sign-in kinds held in AuthenticationDetails' authenticationType field, UNKNOWN included.
 */
package com.ro.lib.auth.service;

public enum AuthenticationType {
	UNKNOWN, EMAIL, FACEBOOK, TWITTER, GOOGLE
}
