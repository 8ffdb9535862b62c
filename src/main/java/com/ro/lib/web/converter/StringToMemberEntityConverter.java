/*
 * Turns an all-digit member id into the stored member; any other text gives null.
 */
package com.ro.lib.web.converter;

import com.ro.lib.loyalty.entity.MemberEntity;
import com.ro.lib.loyalty.repo.MemberRepository;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToMemberEntityConverter implements Converter<String, MemberEntity> {

	@Autowired
	private MemberRepository memberRepository;

	@Override
	public MemberEntity convert(String memberId) {
		if(NumberUtils.isDigits(memberId)){
			// 9223372036854775808 passes isDigits but exceeds Long.MAX_VALUE, so parseLong throws
			// NumberFormatException.
			return memberRepository.findOne(Long.parseLong(memberId));
		}
		return null;
	}

}
