/*
 * Makes new pool objects and checks a borrowed one against a value.
 */
package com.ro.lib.util.pool;

public interface PoolableObjectFactory<T, V> {

	T makeObject();

	void validateObject(T object, V validationObject);
}
