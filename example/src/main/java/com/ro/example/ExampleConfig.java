/*
 * Wires the demo web application: Spring MVC, JPA repositories and entities from the library
 * package, an in-memory H2 database, Ehcache-backed caching, and the services the library expects
 * its host to supply. Controllers come from a scan of the example package. Requests pass through
 * three interceptors before they reach a controller. Path strings are turned into cached city and
 * restaurant entities by the registered converters, and view names resolve to JSP files.
 */
package com.ro.example;

import com.ro.lib.auth.service.AuthContext;
import com.ro.lib.auth.service.AuthenticationService;
import com.ro.lib.common.service.CommonService;
import com.ro.lib.web.config.GeoConfig;
import com.ro.lib.web.converter.StringToCachedCityConverter;
import com.ro.lib.web.converter.StringToCachedRestaurantEntityConverter;
import com.ro.lib.web.interceptors.AuthenticationCookieInterceptor;
import com.ro.lib.web.interceptors.ErrorInterceptor;
import com.ro.lib.web.interceptors.RequestContextInterceptor;
import com.ro.lib.web.service.GeoService;
import com.ro.lib.web.service.SpringConfigurationProvider;
import com.ro.stubs.StubAuthenticationService;
import com.ro.stubs.UrlShortenerServer;

import java.io.IOException;
import java.util.Arrays;
import java.util.Properties;

import javax.persistence.EntityManagerFactory;
import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.cache.CacheManager;
import org.springframework.cache.annotation.CachingConfigurerSupport;
import org.springframework.cache.annotation.EnableCaching;
import org.springframework.cache.ehcache.EhCacheCacheManager;
import org.springframework.cache.ehcache.EhCacheManagerFactoryBean;
import org.springframework.cache.interceptor.KeyGenerator;
import org.springframework.context.MessageSource;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;
import org.springframework.context.annotation.PropertySource;
import org.springframework.context.support.PropertySourcesPlaceholderConfigurer;
import org.springframework.context.support.ResourceBundleMessageSource;
import org.springframework.core.io.ClassPathResource;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.format.FormatterRegistry;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseBuilder;
import org.springframework.jdbc.datasource.embedded.EmbeddedDatabaseType;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.ViewResolverRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurerAdapter;

/**
 * The host's part: JPA over H2 in memory (demo rows from import.sql), the library's caches,
 * messages, settings, services, interceptors and the converters that the controller binds.
 */
@Configuration
@EnableWebMvc
@EnableJpaRepositories("com.ro.lib")
@PropertySource("classpath:config/general.properties")
@ComponentScan("com.ro.example")
@Import({ GeoConfig.class, GeoService.class, CommonService.class })
public class ExampleConfig extends WebMvcConfigurerAdapter {

	// Nested so that caching is switched on with class-based proxies. With proxyTargetClass, the
	// caching proxies are subclasses of the bean classes, so beans used by their class type still
	// get the caching advice.
	@Configuration
	@EnableCaching(proxyTargetClass = true)
	public static class CacheConfig extends CachingConfigurerSupport {

		@Bean
		public EhCacheManagerFactoryBean ehCacheManager() {
			EhCacheManagerFactoryBean factory = new EhCacheManagerFactoryBean();
			// Cache names and limits come from ehcache.xml on the classpath.
			factory.setConfigLocation(new ClassPathResource("ehcache.xml"));
			return factory;
		}

		@Bean
		@Override
		public CacheManager cacheManager() {
			// Calling ehCacheManager() goes through the configuration proxy and returns the
			// container's factory bean, so Spring and this cache manager share one Ehcache
			// manager.
			return new EhCacheCacheManager(ehCacheManager().getObject());
		}

		/**
		 * Cached converters share one cache with String keys, so the key names the converter too.
		 */
		@Override
		public KeyGenerator keyGenerator() {
			// Example: a converter of class C called with "paris" gets the key "C[paris]", since
			// List.toString wraps the arguments in brackets.
			return (target, method, params) -> target.getClass().getName() + Arrays.asList(params);
		}
	}

	// Static, so it is created before the other beans and can resolve placeholders such as
	// ${trim.api.url} used further down.
	@Bean
	public static PropertySourcesPlaceholderConfigurer placeholderConfigurer() {
		return new PropertySourcesPlaceholderConfigurer();
	}

	@Bean
	public DataSource dataSource() {
		// A fresh in-memory H2 database at each start, so its rows last only while the application
		// runs.
		return new EmbeddedDatabaseBuilder().setType(EmbeddedDatabaseType.H2).build();
	}

	@Bean
	public LocalContainerEntityManagerFactoryBean entityManagerFactory() {
		LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
		// dataSource() returns the singleton bean through the configuration proxy, not a second
		// database.
		factory.setDataSource(dataSource());
		// Same package as @EnableJpaRepositories, so the entities that the repositories serve are
		// mapped.
		factory.setPackagesToScan("com.ro.lib");
		factory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
		Properties properties = new Properties();
		// create drops and rebuilds the schema from the entity classes at each start.
		properties.setProperty("hibernate.hbm2ddl.auto", "create");
		factory.setJpaProperties(properties);
		return factory;
	}

	@Bean
	public JpaTransactionManager transactionManager(EntityManagerFactory entityManagerFactory) {
		return new JpaTransactionManager(entityManagerFactory);
	}

	@Bean
	public MessageSource messageSource() {
		ResourceBundleMessageSource messageSource = new ResourceBundleMessageSource();
		// Looks up messages/messages.properties and its locale variants on the classpath.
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

	@Bean
	public AuthenticationService authenticationService() {
		// The host supplies the sign-in service; here it is StubAuthenticationService.
		return new StubAuthenticationService();
	}

	// Started with the same trim.api.url setting that TRIMURLShortener reads from config/general.
	// stop is called when the context closes, and an IOException from start fails context startup.
	@Bean(destroyMethod = "stop")
	public UrlShortenerServer urlShortener(@Value("${trim.api.url}") String apiUrl) throws IOException {
		return UrlShortenerServer.start(apiUrl);
	}

	@Bean
	public StringToCachedCityConverter cachedCityConverter() {
		return new StringToCachedCityConverter();
	}

	@Bean
	public StringToCachedRestaurantEntityConverter cachedRestaurantConverter() {
		return new StringToCachedRestaurantEntityConverter();
	}

	@Bean
	public AuthenticationCookieInterceptor authenticationCookieInterceptor() {
		return new AuthenticationCookieInterceptor();
	}

	@Override
	public void addFormatters(FormatterRegistry registry) {
		// Calling the bean methods instead of new registers the container's beans, which carry the
		// caching proxies.
		registry.addConverter(cachedCityConverter());
		registry.addConverter(cachedRestaurantConverter());
	}

	@Override
	public void addInterceptors(InterceptorRegistry registry) {
		ErrorInterceptor errorInterceptor = new ErrorInterceptor();
		errorInterceptor.setLoginRedirect("/login");
		errorInterceptor.setInsufficientAuthenticationRedirect("/");
		// Pre-handling runs in registration order: request context, then the authentication
		// cookie, then errors. Completion callbacks run in the reverse order.
		registry.addInterceptor(new RequestContextInterceptor());
		registry.addInterceptor(authenticationCookieInterceptor());
		registry.addInterceptor(errorInterceptor);
	}

	@Override
	public void configureViewResolvers(ViewResolverRegistry registry) {
		// A view name such as home resolves to /WEB-INF/jsp/home.jsp.
		registry.jsp("/WEB-INF/jsp/", ".jsp");
	}
}
