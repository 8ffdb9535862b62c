/*
 * Static accessors that let JSP code read OAuth app keys, OAuth callbacks and the reCAPTCHA site
 * key by resolving ${...} placeholders through a bean factory held in a static field.
 * setBeanFactory must run before any getter is used. Until then the field is null, so every getter
 * throws NullPointerException, except the per-client Facebook getter, which catches the exception
 * and returns null.
 */
package com.ro.lib.web.util;

import org.springframework.beans.factory.support.AbstractBeanFactory;
import org.springframework.stereotype.Component;

@Component
public class JspConfigurationHelper {


	/**
	 * Static so that the static getters can reach it, and filled only by setBeanFactory.
	 */
	private static AbstractBeanFactory beanFactory;

	public static String getFacebookApikey() {
		return beanFactory.resolveEmbeddedValue("${app.config.oauth.facebook.apikey}");
	}

    /**
     * Builds a per-client key such as app.config.oauth.facebook.42.apikey. Any exception during
     * resolution becomes null, and JspHelper.getFacebookShareLink treats null as the cue to use
     * the shared key.
     */
    public static String getFacebookApikey(long clientId) {
        try {
            return beanFactory.resolveEmbeddedValue("${app.config.oauth.facebook."+clientId+".apikey}");
        } catch (Exception ex) {
            return null;
        }
    }

	public static String getFacebookCallback() {
		return beanFactory.resolveEmbeddedValue("${app.config.oauth.facebook.callback}");
	}

	public static String getTwitterApikey() {
		return beanFactory.resolveEmbeddedValue("${app.config.oauth.twitter.apikey}");
	}

	public static String getTwitterCallback() {
		return beanFactory.resolveEmbeddedValue("${app.config.oauth.twitter.callback}");
	}

	public static String getGoogleApikey() {
		return beanFactory.resolveEmbeddedValue("${app.config.oauth.google.apikey}");
	}

	public static String getGoogleCallback() {
		return beanFactory.resolveEmbeddedValue("${app.config.oauth.google.callback}");
	}

	public static String getGoogleRecaptchaSiteKey() {
		return beanFactory.resolveEmbeddedValue("${google.recaptcha.siteKey}");
	}

	public static void setBeanFactory(AbstractBeanFactory beanFactory) {
		JspConfigurationHelper.beanFactory = beanFactory;
	}

}
