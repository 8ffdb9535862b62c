/*
 * Static helpers for JSP pages that build image URLs for the configured image provider, turn
 * entity properties into readable labels and values, build restaurant share links, hash and
 * URL-encode text, and list half-hour time slots. Image settings are read once from the
 * config/general bundle in a static initializer, so a missing key or an unknown provider name
 * makes class initialization fail. The share links derive the restaurant's external URL from the
 * servlet request. The Facebook link also needs messageSource, set through setMessageSource, and
 * the bean factory of JspConfigurationHelper. Time slot lists round their bounds to half-hour
 * marks and then step by 30 minutes.
 */
package com.ro.lib.web.util;

import com.ro.lib.content.entity.restaurant.RestaurantEntity;
import com.ro.lib.util.IdUtils;
import com.ro.lib.util.TRIMURLShortener;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletRequest;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.springframework.context.MessageSource;

public class JspHelper {
	
	public static final String USER_AVATAR_DIRECTORY = "user_avatar";
	public static final String HOME_DIRECTORY = "home";
	
	/**
	 * Selects the URL layout that getImageUrl builds; the value comes from the image.provider
	 * bundle key, upper-cased.
	 */
	private static enum ImageProvider { MAXCDN, CLOUDINARY }
	
	private static final ImageProvider provider;
	private static final String baseImageUrl;
    private static final String cloudImageS3;
	private static final String imageExtention;
	private static final String imageFilters;
	/**
	 * Not final and assigned only by setMessageSource, so getFacebookShareLink throws
	 * NullPointerException if it runs before that setter.
	 */
	private static MessageSource messageSource;
	
	static {
		// Provider keys use the provider name exactly as written in the bundle, so provider
		// cloudinary reads image.cloudinary.provider_base. getBundle and getString throw if the
		// bundle or a key is missing.
		ResourceBundle bundle = ResourceBundle.getBundle("config/general");
		String providerName = bundle.getString("image.provider");
		// valueOf accepts only maxcdn or cloudinary, in any letter case; any other name throws and
		// aborts class initialization.
		provider = ImageProvider.valueOf(providerName.toUpperCase());
		baseImageUrl = bundle.getString("image." + providerName + ".provider_base");
		imageExtention = bundle.getString("image." + providerName + ".default_ext");
		imageFilters = bundle.getString("image." + providerName + ".filters");
		// Read under the maxcdn key whatever the provider is; only the MAXCDN layout uses it.
		cloudImageS3 = bundle.getString("image.maxcdn.s3");
	}
	
	public static long generateNewId() {
		return IdUtils.newID();
	}
	
	public static String getImageUrl(Integer width, Integer height, String imageName) {
		return getImageUrl(width, height, imageName, imageFilters);
	}
	public static String getImageUrlInDirectory(Integer width, Integer height, String directory, String imageName) {
		// Prefixes the directory, so directory user_avatar and image abc give the image name
		// user_avatar/abc.
		return getImageUrl(width, height, directory + "/" + imageName, imageFilters);
	}
	
	public static String getUserAvatarImageUrl(Integer width, Integer height, String imageName) {
		return getImageUrlInDirectory(width, height, USER_AVATAR_DIRECTORY, imageName);
	}
	
	public static String getHomeImageUrl(Integer width, Integer height, String cityShortName) {
		return getImageUrlInDirectory(width, height, HOME_DIRECTORY, cityShortName);
	}
	
	/**
	 * A null or empty filter falls back to the configured default. For width 250, height 250 and
	 * image 42, MAXCDN gives base + filters + "/250x250/" + s3 prefix + "42." + extension, and
	 * CLOUDINARY gives base + "w_250,h_250," + filters + "/42." + extension. A null width or
	 * height is concatenated as the text null.
	 */
	public static String getImageUrl(Integer width, Integer height, String imageName, String filter) {
		if(filter == null || filter.length() == 0) filter = imageFilters;
		switch(provider) {
			case MAXCDN: return baseImageUrl + filter + "/" + width + "x" + height + "/" + cloudImageS3 + imageName + "." + imageExtention;
			case CLOUDINARY: return baseImageUrl + "w_" + width + ",h_"+ height + "," + filter + "/" + imageName + "." + imageExtention;
			default: return baseImageUrl + "w_" + width + ",h_"+ height + "," + filter + "/" + imageName + "." + imageExtention;
		}
	}
	
	/**
	 * Puts the glue between neighbouring elements but not after the last one, so [a, b, c] with ",
	 * " gives "a, b, c". A null list gives "", and a null element throws NullPointerException on
	 * toString.
	 */
	public static String implode(List list, String glue) {
		if(list == null) {
			return "";
		}
        StringBuilder builder = new StringBuilder();
        for (int i = 0, size = list.size(); i < size; i++) {
        	builder.append(list.get(i).toString());
        	if(i != (size - 1)) {
        		builder.append(glue);
        	}
        }
        return builder.toString();
    }
	
	/**
	 * Example: propName "address.streetName" with function "Count" becomes "address.street Name",
	 * then "address street Name", then "Count of address street Name". Lower-casing and
	 * capitalizing give "Count of address street name".
	 */
	public static String entityPropertyName(String propName, String function) 
	{
		String regex = "([a-z])([A-Z])";
	    String replacement = "$1 $2";
		propName = propName.replaceAll(regex, replacement);
		// Turns a dot between a lowercase letter and a letter into a space, so nested property
		// paths read as words.
		regex = "([a-z])\\.([a-zA-Z])"; propName = propName.replaceAll(regex, replacement);
		if(function != null && function.length() > 0) propName = function + " of " + propName;
		return StringUtils.capitalize(propName.toLowerCase());
	}

	/**
	 * PropertyUtils also resolves nested paths such as a.b. A null value shows "-". Any failure,
	 * including a missing property or a null obj, prints the stack trace and returns "Undefined".
	 */
	public static String entityPropertyValue(Object obj, String propName) 
	{
		try {
			Object propertyValue = PropertyUtils.getProperty(obj, propName);
			return (propertyValue == null ? "-" : propertyValue.toString());
		} catch(Exception e) {
			e.printStackTrace();
			return "Undefined";
		}
	}
	
	public static LocalDate getLocalDate(Integer dayPadding) {
		// Subtracting the negated padding adds it: padding 3 gives three days after today, and -2
		// gives two days before. A null padding throws on unboxing.
		return new LocalDate().minusDays(-1*dayPadding);
	}
	
	public static boolean isContains(List list, Object key) {
		return list.contains(key);
	}
	
	/**
	 * pattern is a regular expression, and replacement may use $n group references, as with
	 * String.replaceAll.
	 */
	public static String replaceAll(String string, String pattern ,String replacement) {
		return string.replaceAll(pattern, replacement);
	}

	/**
	 * Tries to wrap URL in Twitter Message.
	 * GROUP| should be used as signature for twitter accounts which belongs to a group, eg GROUP|@twitter_account1 @twitter_account2
	 * WHITE_LABEL| should be used as signature for clients who have their private site, eg WHITE_LABEL|@twitter_account1 @twitter_account2
	 */
	public static String getTwitterMessage(RestaurantEntity restaurantEntity, String restUrl) throws UnsupportedEncodingException
	{
        final String groupSignal = "GROUP|";
        final String whiteSignal = "WHITE_LABEL|";

		String result;

        // Dereferences the neighborhood, so a null neighborhood throws. Name X and neighborhood Y
        // give "X Y", which is placed after a "#".
        String restName = restaurantEntity.getName() + " " + restaurantEntity.getNeighborhood().getDisplayName();
        String twitterAccount = restaurantEntity.getTwitter();


        // Four cases. No account credits only @ReserveOut. A GROUP| prefix adds the listed
        // accounts and then @ReserveOut. A WHITE_LABEL| prefix adds the accounts but leaves out
        // both @ReserveOut and the URL. Any other value replaces the hashtagged name.
        if (StringUtils.isEmpty(twitterAccount)) {
			result = "I just made an online restaurant reservation at #" + restName + " using @ReserveOut " + restUrl;
        }
        else if (twitterAccount.startsWith(groupSignal)) {
            result = "I just made an online restaurant reservation at #" + restName
                + " " + restaurantEntity.getTwitter().substring(groupSignal.length())
                + " using @ReserveOut " + restUrl;
        }
        else if (twitterAccount.startsWith(whiteSignal)) {
            result = "I just made an online restaurant reservation at #" + restName
                + " " + restaurantEntity.getTwitter().substring(whiteSignal.length());
        }
		else {
			result = "I just made an online restaurant reservation at " 
				+ twitterAccount
				+ " " + restaurantEntity.getNeighborhood().getDisplayName()
				+ " using @ReserveOut " + restUrl;
		}

		// The whole message is encoded for use in a query string, with spaces becoming "+", so
		// callers must not encode it again.
		return URLEncoder.encode(result, "UTF-8");
	}

	public static String urlEncode(String value) throws UnsupportedEncodingException
	{
		return URLEncoder.encode(value, "UTF-8");
	}
	
	/**
	 * Blank or null input is returned unchanged without calling the shortener.
	 */
	public static String urlShortener(String value)
	{
		if (StringUtils.isNotBlank(value)) {
			return TRIMURLShortener.urlShortening(value);
		}
		return value;
	}

	/**
	 * getBytes uses the platform default charset, so non-ASCII input can hash differently from one
	 * JVM to another. Signum 1 keeps the digest positive. toString(16) drops leading zeros, which
	 * the loop restores to 32 hex digits, so a digest whose first byte is 0x0a prints as "a..."
	 * until it is padded.
	 */
	public static String md5(String value)
	{
		try {
		MessageDigest md = MessageDigest.getInstance("MD5");
	    byte[] messageDigest = md.digest(value.getBytes());
	    BigInteger number = new BigInteger(1, messageDigest);
	    String hashtext = number.toString(16);

		while (hashtext.length() < 32) {
			hashtext = "0" + hashtext;
		}

		return hashtext;
		}
		catch (NoSuchAlgorithmException e) {
			// MD5 is a required algorithm on every Java platform; this wraps the checked
			// exception.
			throw new RuntimeException(e);
		}
	}
	
	public static String getTwitterShareLink(RestaurantEntity restaurant, ServletRequest servletRequest, String cityShortName, String language) {
		String url = getExternalRestaurantUrl(servletRequest, cityShortName, language, restaurant.getCleanUrl());
        String twitterMessage = null;
        try {
            // Any failure while building the message, such as a null neighborhood, leaves the
            // tweet text empty instead of failing the page.
            twitterMessage = getTwitterMessage(restaurant, url);
        } catch (Exception ex) {
            twitterMessage = "";
        }
		return "https://twitter.com/intent/tweet?text="+twitterMessage
			+ "&sugexp=chrome,mod=3&sourceid=chrome&ie=UTF-8";
	}
	
	/**
	 * 
	 * 	https://www.facebook.com/dialog/feed
	 *	  ?app_id=YOUR_APP_ID
	 *	  &link=https%3A%2F%2Fdevelopers.facebook.com%2Fdocs%2Fdialogs%2F
	 *	  &picture=http%3A%2F%2Ffbrell.com%2Ff8.jpg
	 *	  &name=Facebook%20Dialogs
	 *    &caption=Reference%20Documentation
	 *	  &description=Using%20Dialogs%20to%20interact%20with%20users.
	 *	  &redirect_uri=https://stackoverflow.com/
	 */
	public static String getFacebookShareLink(RestaurantEntity restaurant, ServletRequest servletRequest, String cityShortName, String language) {
		Locale locale = getLocale(language);
		String facebookAppId = null;
		// A client-specific app id wins. null, returned when the client key cannot be resolved,
		// falls back to the shared key.
		String clientFacebookId = JspConfigurationHelper.getFacebookApikey(restaurant.getClient().getId());
		if(clientFacebookId != null) {
		    facebookAppId = clientFacebookId;
        } else {
            facebookAppId = JspConfigurationHelper.getFacebookApikey();
        }

		StringBuilder link = new StringBuilder();
		// Passes the encoded restaurant name as the message argument.
		String facebookContent = messageSource.getMessage("social.facebook_content", new String[]{restaurant.getEncodedName()}, locale);
		String facebookLink = getExternalRestaurantUrl(servletRequest, cityShortName, language, restaurant.getCleanUrl());
		// Requests a 250x250 image whose name is the id of the restaurant's default image, with
		// the default filters.
		String facebookImage = getImageUrl(250, 250, String.valueOf(restaurant.getDefaultImage().getId()));
		String facebookDescription = null;
		try {
			// If encoding throws, the raw headline is used instead.
			facebookDescription = urlEncode(restaurant.getHeadline());
		} catch (Exception ex) {
			facebookDescription = restaurant.getHeadline();
		}
		String facebookCallback = JspConfigurationHelper.getFacebookCallback(); 
		
		link.append("https://www.facebook.com/dialog/feed?app_id=");
		link.append(facebookAppId);
		link.append("&name=");
		link.append(facebookContent);
		link.append("&link=");
		link.append(facebookLink);
		link.append("&picture=");
		link.append(facebookImage);
		link.append("&description=");
		link.append(facebookDescription);
		link.append("&display=popup");
		link.append("&redirect_uri=");
		link.append(facebookCallback);
		
		return link.toString();
	}
	
	/**
	 * https://plus.google.com/share?url=http://www.google.com
	 */
	public static String getGoogleShareLink(RestaurantEntity restaurant, ServletRequest servletRequest, String cityShortName, String language) {
		StringBuilder link = new StringBuilder();
		String restaurantLink = getExternalRestaurantUrl(servletRequest, cityShortName, language, restaurant.getCleanUrl());
		
		link.append("https://plus.google.com/share?url=");
		link.append(restaurantLink);
		
		return link.toString();
	}
	
	// Helper methods
	
	private static String getExternalRestaurantUrl(ServletRequest servletRequest, String cityShortName, String language, String restaurantCleanUrl) {
		// Appends "/" and the restaurant's clean URL to the city home URL.
		return getExternalHomeUrl(servletRequest, cityShortName, language) + "/" + restaurantCleanUrl;
	}
	
	private static String getExternalHomeUrl(ServletRequest servletRequest, String cityShortName, String language) {
		String baseUrl = getExternalUrl(servletRequest);
		// Appends "/city-language", so city dxb with language en gives "/dxb-en".
		return baseUrl + "/" + cityShortName + "-" + language;
	}
	
	private static String getExternalUrl(ServletRequest servletRequest) {
		// Always includes the port, even when it is the scheme's default, followed by the servlet
		// context path.
		return servletRequest.getScheme() 
			+ "://" + servletRequest.getServerName() + ":" + servletRequest.getServerPort()
			+ servletRequest.getServletContext().getContextPath();
	}

	/**
	 * Helper method which returns Locale based on locale code. By default Locale.ENGLISH
	 * is returned. In the case of "ar" code which corresponds to ARABIC we need to append
	 * SA (Saudi Arabia) to Locale instance as Arabic language is used in different regions
	 */
	public static Locale getLocale(String localeCode) {
		// Any code other than "ar" in any letter case, such as "fr", yields English.
		Locale locale = Locale.ENGLISH;
		if(!StringUtils.isEmpty(localeCode)) {
			if("ar".equalsIgnoreCase(localeCode)) {
				locale = new Locale("ar", "SA");
			}
		}
		return locale;
	}


	/**
	 * Null bounds throw NullPointerException at isAfter. Example: 22:10 to 01:40 adjusts to 22:30
	 * and 01:30. Because the start is after the end, the range splits into 22:30–23:30 and
	 * 00:00–01:30, giving 22:30, 23:00, 23:30, 00:00, 00:30, 01:00 and 01:30.
	 */
	public static List<LocalTime> getTimeSlotOptions(LocalTime startTime, LocalTime endTime)
	{
		List<LocalTime> timeOptions = new ArrayList<LocalTime>();

		startTime = adjustStartTime(startTime);
		endTime = adjustEndtime(endTime);

		LocalTime startTimeNextDay = null;
		LocalTime endTimeNextDay = null;

		if(startTime.isAfter(endTime)) {
			startTimeNextDay = new LocalTime(0, 0);
			endTimeNextDay = endTime;
			endTime = new LocalTime(23, 30);
		}

		timeOptions.addAll(generateTimeSlots(startTime, endTime));

		if(startTimeNextDay != null && endTimeNextDay != null) {
			timeOptions.addAll(generateTimeSlots(startTimeNextDay, endTimeNextDay));
		}

		return timeOptions;
	}

	public static LocalTime adjustEndtime(LocalTime endTime)
	{
		if (endTime == null) return null;
		
		// Rounds down to a half hour: 10:15 becomes 10:00 and 10:45 becomes 10:30. Minutes 0 and
		// 30 return the input unchanged, seconds included.
		if (endTime.getMinuteOfHour() > 0 && endTime.getMinuteOfHour() < 30) {
			endTime = new LocalTime(endTime.getHourOfDay(), 0);
		}
		else if (endTime.getMinuteOfHour() > 30 && endTime.getMinuteOfHour() <= 59) {
			endTime = new LocalTime(endTime.getHourOfDay(), 30);
		}

		return endTime;
	}

	public static LocalTime adjustStartTime(LocalTime startTime)
	{
		if (startTime == null) return null;
		
		// Rounds up to a half hour: 10:15 becomes 10:30, 10:45 becomes 11:00, and 23:45 wraps to
		// 00:00.
		if (startTime.getMinuteOfHour() > 0 && startTime.getMinuteOfHour() < 30) {
			startTime = new LocalTime(startTime.getHourOfDay(), 30);
		}
		else if (startTime.getMinuteOfHour() > 30 && startTime.getMinuteOfHour() <= 59) {
			if (startTime.getHourOfDay() < 23)
				startTime = new LocalTime(startTime.getHourOfDay() + 1, 0);
			else
				startTime = new LocalTime(0, 0);
		}

		return startTime;
	}

	private static List<LocalTime> generateTimeSlots(LocalTime startTime, LocalTime endTime) {
		List<LocalTime> timeOptions = new ArrayList<LocalTime>();
		LocalTime currentTime = startTime;

		// Both ends are included, and a start after the end yields an empty list.
		while(currentTime.isBefore(endTime) || currentTime.equals(endTime)) {
			timeOptions.add(currentTime);
			LocalTime nextTime = currentTime.plusMinutes(30);
			// From 23:30, adding 30 minutes gives 00:00, which is not after the current time. The
			// loop stops there instead of cycling forever when endTime is 23:30 or later.
			if(!nextTime.isAfter(currentTime)) {
				break;
			}
			currentTime = nextTime;
		}
		return timeOptions;
	}

	public static String getSocialLink(String socialMedia, String city) {
		// A missing bundle file is not caught here and propagates.
		ResourceBundle bundle = ResourceBundle.getBundle("config/social-media-link");
		String socialLink = null;
		try {
			// Tries the city-specific key first, such as facebook.dxb, and then the plain media
			// key. Missing keys throw and are swallowed, so the result is null when neither key
			// exists.
			socialLink = bundle.getString(socialMedia + "." + city);
		} catch (Exception e) {}
		if(socialLink == null) {
			try {
				socialLink = bundle.getString(socialMedia);
			} catch (Exception e) {}
		}
		return socialLink;
	}

	public static void setMessageSource(MessageSource messageSource) {
		JspHelper.messageSource = messageSource;
	}

}
