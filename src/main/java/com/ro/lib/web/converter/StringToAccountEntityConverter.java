/*
 * Turns a request string that holds a numeric account id into the stored account, looked up by
 * that id.
 */
package com.ro.lib.web.converter;

import com.ro.lib.loyalty.entity.AccountEntity;
import com.ro.lib.loyalty.repo.AccountRepository;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToAccountEntityConverter implements Converter<String, AccountEntity> {

	@Autowired
	private AccountRepository accountRepository;

	@Override
	public AccountEntity convert(String accountId) {
		// Null, empty or non-digit text gives null; a digit run above Long.MAX_VALUE makes
		// parseLong throw.
		if(NumberUtils.isDigits(accountId)){
			return accountRepository.findOne(Long.parseLong(accountId));
		}
		return null;
	}

}
