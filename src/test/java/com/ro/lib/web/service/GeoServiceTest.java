/*
 * Resolves a city from a request's X-Forwarded-For header with GeoService and checks the display
 * names of the city rows it returns.
 */
package com.ro.lib.web.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ro.lib.common.entity.contact.CityEntity;
import com.ro.lib.web.LibraryTestConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/**
 * Over the stand-in GeoLite2 data of stubs/ and the cities of import.sql (Dubai and London).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = LibraryTestConfig.class)
public class GeoServiceTest {

	@Autowired
	private GeoService geoService;

	private CityEntity detect(String forwardedFor) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// A private address, so every case depends on the header alone; with no header the tests
		// expect null.
		request.setRemoteAddr("10.1.1.1");
		if (forwardedFor != null) {
			request.addHeader(GeoService.X_FORWARDED_FOR, forwardedFor);
		}
		return geoService.detectCity(request);
	}

	@Test
	public void cityComesFromTheFirstForwardedAddress() {
		// Only the first comma-separated address counts, after its spaces are trimmed.
		assertEquals("London", detect(" 81.2.69.5 , 5.195.10.1").getDisplayName());
	}

	@Test
	public void unlistedCityGivesTheCountryDefaultAndUnknownAddressesGiveNull() {
		// This address resolves to a city not in the table, and the service falls back to its
		// country's default city.
		assertEquals("Dubai", detect("94.56.20.7").getDisplayName());
		assertNull(detect("8.8.8.8"));
		// A value that is not an address gives null rather than an error.
		assertNull(detect("unknown"));
		assertNull(detect(null));
	}
}
