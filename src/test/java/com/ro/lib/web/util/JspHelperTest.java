/*
 * Exercises JspHelper's static methods on a restaurant built in memory, under the shared context's
 * settings: image URLs, share links and tweet text, half-hour booking slots, text formatting and
 * the URL shortener. Share links are built for city dubai and language en against a mock request
 * on localhost port 80. The shortener test starts a local HTTP service at the configured address
 * before calling it.
 */
package com.ro.lib.web.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ro.lib.common.entity.client.ClientEntity;
import com.ro.lib.common.entity.contact.NeighborhoodEntity;
import com.ro.lib.content.entity.ImageEntity;
import com.ro.lib.content.entity.restaurant.RestaurantEntity;
import com.ro.lib.web.LibraryTestConfig;
import com.ro.stubs.UrlShortenerServer;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.regex.Pattern;

import org.joda.time.LocalTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = LibraryTestConfig.class)
public class JspHelperTest {

	private final MockHttpServletRequest request = new MockHttpServletRequest();

	/**
	 * The client id selects the Facebook app key, and image id 42 ends up in the image URLs.
	 */
	private static RestaurantEntity restaurant(long clientId, String twitter) {
		RestaurantEntity restaurant = new RestaurantEntity();
		restaurant.setName("La Table");
		restaurant.setCleanUrl("la-table");
		restaurant.setHeadline("French food");
		restaurant.setTwitter(twitter);
		restaurant.setNeighborhood(new NeighborhoodEntity());
		restaurant.getNeighborhood().setDisplayName("Marina");
		restaurant.setClient(new ClientEntity());
		restaurant.getClient().setId(clientId);
		restaurant.setDefaultImage(new ImageEntity());
		restaurant.getDefaultImage().setId(42L);
		return restaurant;
	}

	private static String twitterMessage(String account) throws Exception {
		// The message comes back URL-encoded and is decoded so it can be compared as text.
		return URLDecoder.decode(JspHelper.getTwitterMessage(restaurant(1, account), "URL"), "UTF-8");
	}

	@Test
	public void imageUrlAndShareLinks() {
		String image = "https://res.cloudinary.com/demo-cloud/image/upload/w_250,h_250,c_fill/42.jpg";
		assertEquals(image, JspHelper.getImageUrl(250, 250, "42"));
		// An extra transformation takes the place of the default crop, c_fill.
		assertEquals(image.replace("c_fill", "e_sepia"), JspHelper.getImageUrl(250, 250, "42", "e_sepia"));
		String page = "http://localhost:80/dubai-en/la-table";
		// Spaces appear as plus signs, while the @ and the page URL are percent-encoded; the
		// mentioned account may be any word.
		assertTrue(JspHelper.getTwitterShareLink(restaurant(1, null), request, "dubai", "en")
				.matches(".*\\+using\\+%40\\w+\\+http%3A%2F%2Flocalhost%3A80%2Fdubai-en%2Fla-table&.*"));
		assertEquals("https://www.facebook.com/dialog/feed?app_id=client-one-key&name=I just booked a table at La+Table&link=" + page
				+ "&picture=" + image + "&description=French+food&display=popup&redirect_uri=http://localhost:8080/oauth/facebook",
				JspHelper.getFacebookShareLink(restaurant(1, null), request, "dubai", "en"));
		// Client 2 has no key of its own, so the link uses the general Facebook key.
		assertTrue(JspHelper.getFacebookShareLink(restaurant(2, null), request, "dubai", "en").startsWith("https://www.facebook.com/dialog/feed?app_id=facebook-api-key&"));
		assertEquals("https://plus.google.com/share?url=" + page, JspHelper.getGoogleShareLink(restaurant(1, null), request, "dubai", "en"));
	}

	@Test
	public void twitterMessageForEachAccountForm() throws Exception {
		String booked = "I just made an online restaurant reservation at ";
		// Plain form: the name as a hashtag plus the neighbourhood, followed by a mention and the
		// URL.
		assertMentionMessage(booked + "#La Table Marina", twitterMessage(null));
		// GROUP adds the listed handles, WHITE_LABEL adds them but drops the using part, and a
		// bare handle replaces the hashtag name.
		assertMentionMessage(booked + "#La Table Marina @a @b", twitterMessage("GROUP|@a @b"));
		assertEquals(booked + "#La Table Marina @a", twitterMessage("WHITE_LABEL|@a"));
		assertMentionMessage(booked + "@latable Marina", twitterMessage("@latable"));
	}

	private static void assertMentionMessage(String start, String message) {
		assertTrue(message, message.matches(Pattern.quote(start) + " using @\\w+ URL"));
	}

	@Test
	public void timeSlotsRoundToHalfHoursAndCrossMidnight() {
		// 22:10 rounds up to 22:30, then slots every half hour run past midnight up to 01:00
		// inclusive.
		assertEquals(Arrays.asList(new LocalTime(22, 30), new LocalTime(23, 0), new LocalTime(23, 30), new LocalTime(0, 0),
				new LocalTime(0, 30), new LocalTime(1, 0)), JspHelper.getTimeSlotOptions(new LocalTime(22, 10), new LocalTime(1, 0)));
		// 22:45 rounds up to 23:00 and 23:59 down to 23:30, so the last slot is the end time
		// rounded down.
		assertEquals(Arrays.asList(new LocalTime(23, 0), new LocalTime(23, 30)),
				JspHelper.getTimeSlotOptions(new LocalTime(22, 45), new LocalTime(23, 59)));
		// Start times round up to the next half hour, wrapping 23:45 to 00:00; end times round
		// down.
		assertEquals(new LocalTime(0, 0), JspHelper.adjustStartTime(new LocalTime(23, 45)));
		assertEquals(new LocalTime(10, 30), JspHelper.adjustStartTime(new LocalTime(10, 15)));
		assertEquals(new LocalTime(10, 0), JspHelper.adjustEndtime(new LocalTime(10, 15)));
		assertEquals(new LocalTime(10, 30), JspHelper.adjustEndtime(new LocalTime(10, 45)));
	}

	@Test
	public void textHelpers() {
		assertEquals("1, 2, 3", JspHelper.implode(Arrays.asList(1, 2, 3), ", "));
		assertEquals("", JspHelper.implode(null, ", "));
		// Camel case becomes words with a capital first letter, and an aggregate is put before the
		// path with "of".
		assertEquals("First name", JspHelper.entityPropertyName("firstName", null));
		assertEquals("Max of user age", JspHelper.entityPropertyName("user.age", "max"));
		assertEquals("La Table", JspHelper.entityPropertyValue(restaurant(1, null), "name"));
		// A null property shows a dash; a property the entity lacks shows Undefined.
		assertEquals("-", JspHelper.entityPropertyValue(restaurant(1, null), "twitter"));
		assertEquals("Undefined", JspHelper.entityPropertyValue(restaurant(1, null), "nothing"));
		assertEquals("0cc175b9c0f1b6a831c399e269772661", JspHelper.md5("a"));
		assertEquals("https://www.facebook.com/example.dubai", JspHelper.getSocialLink("facebook", "dubai"));
		// A network with no page for the city falls back to the general page; an unknown network
		// gives null.
		assertEquals("https://www.facebook.com/example", JspHelper.getSocialLink("facebook", "london"));
		assertNull(JspHelper.getSocialLink("pinterest", "dubai"));
	}

	@Test
	public void urlShortenerAsksTheServiceAndKeepsTheUrlWhenItIsDown() throws Exception {
		String url = "http://localhost/dubai-en/la-table";
		// The service listens at trim.api.url from config/general and is stopped in finally, so
		// the last call finds it down and gets the URL back unchanged.
		UrlShortenerServer service = UrlShortenerServer.start(ResourceBundle.getBundle("config/general").getString("trim.api.url"));
		try {
			String shortUrl = JspHelper.urlShortener(url);
			assertTrue(shortUrl, shortUrl.startsWith("http://localhost:18765/"));
		} finally {
			service.stop();
		}
		assertEquals(url, JspHelper.urlShortener(url));
	}
}
