package com.ro.lib.util;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ResourceBundle;

import org.apache.commons.lang3.StringUtils;

/**
 * Asks the URL-shortening service at the trim.api.url setting for a short URL.
 */
public class TRIMURLShortener {

	/**
	 * Read once when the class loads; a missing key makes the class fail to initialize.
	 */
	private static final String apiUrl = ResourceBundle.getBundle("config/general").getString("trim.api.url");

	/**
	 * GET trim.api.url?url=encoded URL; the body is the short URL. On any failure the URL comes back
	 * unchanged.
	 */
	public static String urlShortening(String url) {
		try {
			// Encoded so that "&" or "?" in the URL stays inside the parameter; a null URL throws
			// and is returned as is.
			HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl + "?url=" + URLEncoder.encode(url, "UTF-8")).openConnection();
			// Two seconds each for connecting and reading, so a slow service cannot hold a caller
			// much longer.
			connection.setConnectTimeout(2000);
			connection.setReadTimeout(2000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return url;
			}
			try (InputStream in = connection.getInputStream()) {
				String shortUrl = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
				// A blank body counts as failure and gives back the original URL.
				return StringUtils.isEmpty(shortUrl) ? url : shortUrl;
			}
		} catch (Exception e) {
			return url;
		}
	}
}
