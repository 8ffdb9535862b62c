/*
 * Turns a string made only of digits into a SourceEntity by looking it up through the injected
 * repository, and returns null for any other input.
 */
package com.ro.lib.web.converter;

import com.ro.lib.loyalty.entity.SourceEntity;
import com.ro.lib.loyalty.repo.SourceRepository;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToSourceEntityConverter implements Converter<String, SourceEntity> {

	@Autowired
	private SourceRepository sourceRepository;
	@Override
	public SourceEntity convert(String sourceId) {
		// isDigits is false for null, empty or signed input such as "+7", so those never reach the
		// lookup.
		if (NumberUtils.isDigits(sourceId)){
			return sourceRepository.findOne(Long.parseLong(sourceId));
		}
		return null;
	}
}
