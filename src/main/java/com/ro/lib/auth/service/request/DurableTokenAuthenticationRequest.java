/*
 * Immutable wrapper for the durable token passed to AuthenticationService.authenticate.
 */
package com.ro.lib.auth.service.request;

import com.ro.lib.auth.service.DurableAuthenticationToken;

import lombok.Data;

@Data
public class DurableTokenAuthenticationRequest {

	private final DurableAuthenticationToken token;

}
