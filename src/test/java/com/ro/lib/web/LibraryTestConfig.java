/*
 * Builds one Spring context that the web tests share: an H2 database in memory whose schema
 * Hibernate creates from the entities in com.ro.lib, JPA repositories and transactions over it,
 * EhCache behind the caching annotations, and only the Converter classes found in
 * StringToCityConverter's package. Settings come from config/general.properties plus one local
 * property added by the placeholder configurer. The sign-in service answers validate itself for
 * one token text and hands every other token to its parent. The two interceptors are beans so that
 * tests can call their preHandle and afterCompletion directly.
 */
package com.ro.lib.web;

import com.ro.lib.auth.service.AuthContext;
import com.ro.lib.auth.service.AuthenticationDetails;
import com.ro.lib.auth.service.AuthenticationService;
import com.ro.lib.common.service.CommonService;
import com.ro.lib.data.crud.CrudElement;
import com.ro.lib.data.crud.CrudProvider;
import com.ro.lib.visit.service.VisitService;
import com.ro.lib.web.config.GeoConfig;
import com.ro.lib.web.converter.StringToCityConverter;
import com.ro.lib.web.interceptors.AuthenticationCookieInterceptor;
import com.ro.lib.web.interceptors.RequestContextInterceptor;
import com.ro.lib.web.service.GeoService;
import com.ro.lib.web.service.SpringConfigurationProvider;
import com.ro.stubs.StubAuthenticationService;

import java.util.Arrays;
import java.util.Properties;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.CachingConfigurerSupport;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.cache.ehcache.EhCacheManagerFactoryBean;
import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.ComponentScan.Filter;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.FilterType;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.core.convert.converter.Converter;
import org.springframework.core.io.ClassPathResource;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;

/**
 * The library's beans joined the way a web application joins them: JPA over H2 in memory (rows
 * from import.sql), the converters, services, caches, messages, settings and interceptors.
 */
@Configuration
@EnableCaching(proxyTargetClass = true)
@EnableJpaRepositories("com.ro.lib")
@ComponentScan(basePackageClasses = StringToCityConverter.class, useDefaultFilters = false,
		includeFilters = @Filter(type = FilterType.ASSIGNABLE_TYPE, classes = Converter.class))
@Import({ CommonService.class, VisitService.class, GeoConfig.class, GeoService.class })
@PropertySource("classpath:config/general.properties")
public class LibraryTestConfig extends CachingConfigurerSupport {

	@Bean
	public DataSource dataSource() {
		return new EmbeddedDatabaseBuilder().setType(EmbeddedDatabaseType.H2).build();
	}

	@Bean
	public LocalContainerEntityManagerFactoryBean entityManagerFactory() {
		LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
		// Inside a @Configuration class this call goes through the proxy and returns the single
		// dataSource bean, not a second database.
		factory.setDataSource(dataSource());
		factory.setPackagesToScan("com.ro.lib");
		factory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
		Properties properties = new Properties();
		// With create, the schema is rebuilt from the mapped entities when the factory starts, so
		// every new context starts from the same tables and rows.
		properties.setProperty("hibernate.hbm2ddl.auto", "create");
		factory.setJpaProperties(properties);
		return factory;
	}

	// Spring passes in the EntityManagerFactory that the factory bean above produces, not the
	// factory bean itself.
	@Bean
	public JpaTransactionManager transactionManager(EntityManagerFactory entityManagerFactory) {
		return new JpaTransactionManager(entityManagerFactory);
	}

	@Bean
	public EhCacheManagerFactoryBean ehCacheManager() {
		EhCacheManagerFactoryBean factory = new EhCacheManagerFactoryBean();
		factory.setConfigLocation(new ClassPathResource("ehcache.xml"));
		// Shared uses EhCache's one CacheManager per JVM, so several test contexts built from this
		// class reuse it instead of each creating a manager of their own.
		factory.setShared(true);
		return factory;
	}

	@Bean
	@Override
	public CacheManager cacheManager() {
		// Called through the configuration proxy, this returns the factory bean the container has
		// already initialised, so getObject gives the built manager.
		return new EhCacheCacheManager(ehCacheManager().getObject());
	}

	@Override
	public KeyGenerator keyGenerator() {
		// Keys join the target's class name and the argument list, not the method: converter class
		// X given "7" caches under X's full name followed by [7]. Two converters given the same
		// input therefore keep separate entries, while two methods of one class called with equal
		// arguments share one key.
		return (target, method, params) -> target.getClass().getName() + Arrays.asList(params);
	}

	@Bean
	public CrudProvider crudProvider() {
		// Each call gives a new element carrying just the given name, so no name ever yields null.
		return name -> {
			CrudElement element = new CrudElement();
			element.setName(name);
			return element;
		};
	}

	// Static because it post-processes bean definitions and must exist before this configuration
	// class is instantiated.
	@Bean
	public static PropertySourcesPlaceholderConfigurer placeholderConfigurer() {
		PropertySourcesPlaceholderConfigurer configurer = new PropertySourcesPlaceholderConfigurer();
		Properties clientKeys = new Properties();
		// Only client 1 gets its own key here, which the helper tests read back; client 2 has
		// none.
		clientKeys.setProperty("app.config.oauth.facebook.1.apikey", "client-one-key");
		configurer.setProperties(clientKeys);
		return configurer;
	}

	@Bean
	public ResourceBundleMessageSource messageSource() {
		ResourceBundleMessageSource messageSource = new ResourceBundleMessageSource();
		messageSource.setBasename("messages/messages");
		return messageSource;
	}

	@Bean
	public SpringConfigurationProvider springConfigurationProvider() {
		return new SpringConfigurationProvider();
	}

	@Bean
	public AuthContext authContext() {
		return new AuthContext();
	}

	/**
	 * The sign-in stand-in, which also rejects a session token whose own part reads "rejected".
	 */
	@Bean
	public AuthenticationService authenticationService() {
		return new StubAuthenticationService() {
			@Override
			public AuthenticationDetails validate(byte[] token) {
				// Skips the first eight bytes and decodes the rest with the platform charset; a
				// token shorter than eight bytes makes the String constructor throw.
				return new String(token, 8, token.length - 8).equals("rejected") ? null : super.validate(token);
			}
		};
	}

	@Bean
	public RequestContextInterceptor requestContextInterceptor() {
		return new RequestContextInterceptor();
	}

	@Bean
	public AuthenticationCookieInterceptor authenticationCookieInterceptor() {
		return new AuthenticationCookieInterceptor();
	}
}
