/*
 * Turns an all-digit person id into the stored person; null, empty, signed or decimal text gives
 * null with no repository call.
 */
package com.ro.lib.web.converter;

import com.ro.lib.common.entity.person.PersonEntity;
import com.ro.lib.common.repo.PersonRepository;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToPersonEntityConverter implements Converter<String, PersonEntity>{
	
	@Autowired
	private PersonRepository personRepo;
	
	@Override
	public PersonEntity convert(String personId) {
		if(NumberUtils.isDigits(personId)){
			return personRepo.findOne(Long.parseLong(personId));
		}
		return null;
	}

}
