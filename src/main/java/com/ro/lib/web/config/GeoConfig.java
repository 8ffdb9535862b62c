/*
 * Builds the GeoIP city database reader from a file on the classpath and exposes it as a Spring
 * bean qualified as geoLookUp.
 */
package com.ro.lib.web.config;

import com.maxmind.geoip2.DatabaseReader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.ResourceUtils;

@Configuration
public class GeoConfig {

    private static Logger log = Logger.getLogger(GeoConfig.class.getName());

    private final static String PATH_GEO_IP_DAT = "classpath:GeoLite2-City.mmdb";

    @Bean
    @Qualifier(value = "geoLookUp")
    public DatabaseReader getGeoDatabaseReader() throws IOException {
	try {
	    File database = ResourceUtils.getFile(PATH_GEO_IP_DAT);
	    return new DatabaseReader.Builder(database).build();
	} catch (FileNotFoundException ex) {
	    log.warn("Cannot find GeoLite2-City.mmdb file in the classpath, it is GeoLite city database");
	    // getFile needs a real file on disk. When that file is missing, the bean is null instead
	    // of startup failing, while other IOExceptions from build still propagate.
	    return null;
	}
    }

}
