// STAND-IN for the URL-shortening service (see the class comment); not part of the library.
package com.ro.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for the URL-shortening service: a small HTTP server on this machine's loopback.
 * GET {api path}?url=U answers a short URL, one code per distinct U; GET /{code} redirects back to U.
 */
public class UrlShortenerServer {

	private final HttpServer server;
	private final String apiPath;
	private final Map<String, String> codesByUrl = new HashMap<String, String>();
	private final Map<String, String> urlsByCode = new HashMap<String, String>();

	private UrlShortenerServer(URI api) throws IOException {
		apiPath = api.getPath();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), api.getPort()), 0);
		server.createContext("/", this::handle);
	}

	/**
	 * Starts the server on the port and path of the API URL, trim.api.url.
	 */
	public static UrlShortenerServer start(String apiUrl) throws IOException {
		UrlShortenerServer shortener = new UrlShortenerServer(URI.create(apiUrl));
		shortener.server.start();
		return shortener;
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized String shorten(String url) {
		String code = codesByUrl.get(url);
		if (code == null) {
			code = Integer.toString(codesByUrl.size() + 1, 36);
			codesByUrl.put(url, code);
			urlsByCode.put(code, url);
		}
		return "http://localhost:" + server.getAddress().getPort() + "/" + code;
	}

	private synchronized String expand(String code) {
		return urlsByCode.get(code);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getRawQuery();
		if (path.equals(apiPath) && query != null && query.startsWith("url=")) {
			byte[] body = shorten(URLDecoder.decode(query.substring(4), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
			return;
		}
		String url = expand(path.substring(1));
		if (url == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.getResponseHeaders().set("Location", url);
			exchange.sendResponseHeaders(302, -1);
		}
		exchange.close();
	}
}
