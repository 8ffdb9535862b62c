/*
 * Turns an all-digit level id into the stored level. Null, empty or non-digit text such as "-3" or
 * " 7" gives null without a repository call.
 */
package com.ro.lib.web.converter;

import com.ro.lib.loyalty.entity.LevelEntity;
import com.ro.lib.loyalty.repo.LevelRepository;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToLevelEntityConverter implements Converter<String, LevelEntity>{

	@Autowired
	private LevelRepository levelRepo;

	@Override
	public LevelEntity convert(String levelId) {
		if(NumberUtils.isDigits(levelId)){
			return levelRepo.findOne(Long.parseLong(levelId));
		}
		return null;
	}
}
