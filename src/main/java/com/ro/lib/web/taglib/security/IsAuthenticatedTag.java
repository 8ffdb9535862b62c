/*
 * JSP tag that writes out its body only when a newly created AuthContext reports the current
 * request as authenticated, and skips the body otherwise.
 */
package com.ro.lib.web.taglib.security;

import com.ro.lib.auth.service.AuthContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import lombok.Data;

@Data
public class IsAuthenticatedTag extends TagSupport {
	private static final long serialVersionUID = -6779692112137889433L;

	public int doStartTag() throws JspException {
		AuthContext authContext = new AuthContext();
		if(authContext.isAuthenticated()) {
			return EVAL_BODY_INCLUDE;
		}
		return SKIP_BODY;
	}
}
