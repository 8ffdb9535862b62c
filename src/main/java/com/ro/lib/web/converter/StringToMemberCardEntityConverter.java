/*
 * Turns an all-digit member card id into the stored card; any other text, including null and
 * empty, gives null.
 */
package com.ro.lib.web.converter;

import com.ro.lib.loyalty.entity.MemberCardEntity;
import com.ro.lib.loyalty.repo.MemberCardRepository;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToMemberCardEntityConverter implements Converter<String, MemberCardEntity> {

	@Autowired
	private MemberCardRepository cardRepository;

	@Override
	public MemberCardEntity convert(String cardId) {
		// "12" loads card 12, while "12 " or "+12" fail isDigits and return null.
		if(NumberUtils.isDigits(cardId)){
			return cardRepository.findOne(Long.parseLong(cardId));
		}
		return null;
	}

}
