/*
 * Turns an all-digit id into the stored member card template; null, empty or non-digit text gives
 * null.
 */
package com.ro.lib.web.converter;

import com.ro.lib.loyalty.entity.MemberCardTemplateEntity;
import com.ro.lib.loyalty.repo.MemberCardTemplateRepository;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToMemberCardTemplateEntityConverter implements Converter<String, MemberCardTemplateEntity> {

	/**
	 * Holds the template repository, so findOne below returns templates, not cards.
	 */
	@Autowired
	private MemberCardTemplateRepository cardRepository;

	@Override
	public MemberCardTemplateEntity convert(String cardId) {
		if(NumberUtils.isDigits(cardId)){
			return cardRepository.findOne(Long.parseLong(cardId));
		}
		return null;
	}

}
