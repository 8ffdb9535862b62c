/*
 * Parses the input as a long and loads the SectionEntity with that id, returning null when parsing
 * or loading fails.
 */
package com.ro.lib.web.converter;

import com.ro.lib.content.entity.restaurant.SectionEntity;
import com.ro.lib.content.repo.SectionRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToSectionEntityConverter implements Converter<String, SectionEntity> {

	@Autowired
	private SectionRepository sectionRepository;
	
	@Override
	public SectionEntity convert(String id) {
		try {
			long sectionId = Long.parseLong(id);
			return sectionRepository.findOne(sectionId);
		}catch (Exception ex) {
			return null;
		}
		
	}

}
