package com.ro.lib.util;

import java.util.concurrent.atomic.AtomicLong;

public class IdUtils {

	private static final AtomicLong lastId = new AtomicLong();

	/**
	 * A new id, unique in this JVM: the current epoch milliseconds (thirteen digits), or one past the
	 * last id when that is not larger.
	 */
	public static long newID() {
		// Two calls in one millisecond T give T, then T+1; a clock that steps back still yields
		// larger ids.
		return lastId.updateAndGet(last -> Math.max(last + 1, System.currentTimeMillis()));
	}
}
