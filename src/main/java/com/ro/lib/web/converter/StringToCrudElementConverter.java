/*
 * Maps a name string to a CRUD element by asking the injected CrudProvider, passing the name
 * through unchanged.
 */
package com.ro.lib.web.converter;

import com.ro.lib.data.crud.CrudElement;
import com.ro.lib.data.crud.CrudProvider;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToCrudElementConverter implements Converter<String, CrudElement> {

	@Autowired
	private CrudProvider crudProvider;
	
	@Override
	public CrudElement convert(String name) {
		return crudProvider.getCrudElement(name);
	}
	
}
