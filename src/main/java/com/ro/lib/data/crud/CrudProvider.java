package com.ro.lib.data.crud;

/**
 * Gives the CRUD element of a name; the application that uses the library provides it.
 */
public interface CrudProvider {

	/**
	 * The element registered under this name, as the implementation decides.
	 */
	CrudElement getCrudElement(String name);
}
