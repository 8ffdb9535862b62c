/*
 * Serializes objects to JSON through one ObjectMapper held by the shared instance, rethrowing
 * Jackson failures as an unchecked IllegalArgumentException that wraps the cause.
 */
package com.ro.lib.util;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonUtils {

	public static final JsonUtils instance = new JsonUtils();

	private final ObjectMapper mapper = new ObjectMapper();

	public String encode(Object object) {
		try {
			return mapper.writeValueAsString(object);
		} catch (JsonProcessingException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
