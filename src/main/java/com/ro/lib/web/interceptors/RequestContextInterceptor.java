package com.ro.lib.web.interceptors;

import com.ro.lib.web.util.RequestContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Binds the current request and response to RequestContext so later interceptors and handlers can
 * read them.
 */
public class RequestContextInterceptor extends HandlerInterceptorAdapter {

	/*
	 * This method is called to initialize the requestContext for the current request.
	 */
	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler)
			throws Exception {
		// Returning true lets the request continue; this interceptor never blocks.
		RequestContext.set(request, response);
		return true;
	}

	/**
	 * Runs even when the handler throws, so the context is cleared and cannot leak to the next
	 * request on a reused thread.
	 */
	@Override
	public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex)
			throws Exception {

		// Remove the context once the request is complete
		RequestContext.clear();

	}
}
