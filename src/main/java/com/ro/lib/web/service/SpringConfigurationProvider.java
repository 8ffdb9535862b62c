/*
 * Hands Spring-managed beans and the jsp_cache.debug setting, which defaults to false, to static
 * setters of JSP helper and tag classes, so code in those classes can reach them without
 * injection.
 */
package com.ro.lib.web.service;

import com.ro.lib.web.taglib.CacheContentTag;
import com.ro.lib.web.util.JspConfigurationHelper;
import com.ro.lib.web.util.JspHelper;
import com.ro.lib.web.util.JspVisitHelper;

import net.sf.ehcache.CacheManager;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.beans.factory.support.AbstractBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.MessageSource;

public class SpringConfigurationProvider implements ApplicationContextAware {

	@Autowired
	private MessageSource messageSource;

	@Autowired
	private CacheManager cacheManager;

	@Autowired
	private AbstractBeanFactory beanFactory;

	@Value("${jsp_cache.debug:false}")
	private Boolean jspCacheDebugMode;

	public void init() {
		JspVisitHelper.setMessageSource(messageSource);
		JspHelper.setMessageSource(messageSource);
		JspConfigurationHelper.setBeanFactory(beanFactory);
		CacheContentTag.setCacheManager(cacheManager);
		CacheContentTag.setDebugMode(jspCacheDebugMode);
	}

	/**
	 * Spring calls this callback after the autowired fields are injected, so init sees them set;
	 * the tags depend on it having run before any page renders.
	 */
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		init();
	}
}
