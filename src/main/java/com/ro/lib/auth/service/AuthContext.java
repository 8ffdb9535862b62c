package com.ro.lib.auth.service;

/**
 * The sign-in state of the current thread. The details are static, so every instance, the
 * interceptor's bean and the tags' own, sees the same state.
 */
public class AuthContext {

	/**
	 * Each request thread has its own value; pooled threads are reused, so the state has to be
	 * cleared when a request ends.
	 */
	private static final ThreadLocal<AuthenticationDetails> details = new ThreadLocal<AuthenticationDetails>();

	public boolean isAuthenticated() {
		// No details means signed out.
		return details.get() != null;
	}

	public void setAuthenticationDetails(AuthenticationDetails authenticationDetails) {
		details.set(authenticationDetails);
	}

	public void clearAuthenticationDetails() {
		details.remove();
	}
}
