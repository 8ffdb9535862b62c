package com.ro.lib.util.pool;

/**
 * A pool of reusable objects; V is what a borrowed object is validated against.
 */
public interface ObjectPool<T, V> {

	/**
	 * The object is checked against this value before it is lent.
	 */
	T borrowObject(V validationObject);

	/**
	 * Hands the object back for later reuse.
	 */
	void returnObject(T object);
}
