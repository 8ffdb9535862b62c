/*
 * Loads a WebTemplateEntity by numeric id through the injected repository, and returns null unless
 * the input is a non-blank string of digits.
 */
package com.ro.lib.web.converter;

import com.ro.lib.online.entity.WebTemplateEntity;
import com.ro.lib.online.repo.WebTemplateRepository;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToWebTemplateEntityConverter implements Converter< String,  WebTemplateEntity> {

	@Autowired
	private WebTemplateRepository webTemplateRepo;
	
	@Override
	public WebTemplateEntity convert(String templateId) {
		// isNotBlank rejects null, empty and whitespace-only strings, which isDigits alone would
		// also reject, so only digit strings such as "42" reach the lookup.
		if (StringUtils.isNotBlank(templateId) && NumberUtils.isDigits(templateId)){
			return webTemplateRepo.findOne(Long.parseLong(templateId));
		}
		return null;
	}
}
