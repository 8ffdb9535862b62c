package com.ro.lib.auth.service;

import java.io.Serializable;
import java.nio.ByteBuffer;

/**
 * The layout that session and durable tokens share: the first 8 bytes are the expiry in epoch
 * milliseconds, big-endian; the bytes after them are the token's own.
 */
public abstract class AuthenticationToken implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Stored as passed, so later changes to the caller's array show through.
	 */
	private final byte[] bytes;

	protected AuthenticationToken(byte[] bytes) {
		this.bytes = bytes;
	}

	/**
	 * True past the expiry, and for a token too short to hold one.
	 */
	public boolean isExpired() {
		// Null or under 8 bytes counts as expired; an expiry exactly equal to now is not yet
		// expired.
		return bytes == null || bytes.length < 8 || ByteBuffer.wrap(bytes).getLong() < System.currentTimeMillis();
	}
}
