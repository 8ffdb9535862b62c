package com.ro.lib.web.interceptors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Holds the redirect targets for login and insufficient authentication. Handling after completion is a no-op.
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ErrorInterceptor extends HandlerInterceptorAdapter {

	private String loginRedirect;
	private String insufficientAuthenticationRedirect;

	/**
	 * Left empty on purpose, so errors pass through without any handling here.
	 */
	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)
			throws Exception {
	}
}
