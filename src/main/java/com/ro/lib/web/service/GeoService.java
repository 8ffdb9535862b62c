/*
 * Maps a request's client address to one of the active cities from CommonService, using a GeoIP2
 * city database reader. The address is resolved to an InetAddress and looked up in the reader. The
 * city name is then matched against active city display names, with a default city of the same
 * country as the fallback. An unresolvable address, a missing reader or a failed lookup yields
 * null.
 */
package com.ro.lib.web.service;

import com.maxmind.geoip2.DatabaseReader;
import com.maxmind.geoip2.exception.GeoIp2Exception;
import com.maxmind.geoip2.model.CityResponse;
import com.maxmind.geoip2.record.City;
import com.maxmind.geoip2.record.Country;
import com.ro.lib.common.entity.contact.CityEntity;
import com.ro.lib.common.service.CommonService;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service
public class GeoService {
	private static Logger log = Logger.getLogger(GeoService.class.getName());

	@Autowired
	@Qualifier("geoLookUp")
	private DatabaseReader geoReader;

	@Autowired
	private CommonService commonService;

	public static final String X_FORWARDED_FOR = "X-Forwarded-For";

	public String getRemoteAddress(HttpServletRequest request) {
		String remoteAddress = request.getHeader(X_FORWARDED_FOR);
		if (remoteAddress == null) {
			remoteAddress = request.getRemoteAddr();
		} else if (remoteAddress.contains(",")) {
			remoteAddress = remoteAddress.split(",")[0].trim();
		}
		return remoteAddress;
	}

	public CityResponse getCurrentCity(InetAddress ipAddress) {
		if (geoReader == null) {
			log.error("Cannot find GeoLite2-City.mmdb file in the classpath, it is GeoLite city database");
			return null;
		}

		try {
			return geoReader.city(ipAddress);
		} catch (IOException | GeoIp2Exception e) {
			// lookup failures are treated as an unknown city
		}
		return null;
	}

	public CityEntity detectCity(HttpServletRequest request) {
		return detectCity(getRemoteAddress(request));
	}

	public CityEntity detectCity(String ipAddress) {
		InetAddress inetAddress;
		try {
			// An unresolvable address is an unknown city.
			inetAddress = InetAddress.getByName(ipAddress);
		} catch (UnknownHostException e) {
			return null;
		}
		CityResponse cityResponse = getCurrentCity(inetAddress);

		if (cityResponse != null) {
			City city = cityResponse.getCity();
			Country country = cityResponse.getCountry();
			String cityName = city.getName();
			CityEntity defaultCity = null;
			// A display name equal to the GeoIP city name returns at once; otherwise the last
			// default city whose ISO2 code matches the country's ISO code, ignoring case, is kept
			// as the fallback.
			for (CityEntity cityEntity : commonService.getAllActiveCities()) {
				if (StringUtils.equals(cityName, cityEntity.getDisplayName())) {
					return cityEntity;
				} else {
					if (cityEntity.isDefaultCity()) {
						if (cityEntity.getCountry().getIso2().equalsIgnoreCase(country.getIsoCode()))
							defaultCity = cityEntity;
					}
				}
			}
			return defaultCity;
		}
		return null;
	}

}
