/*
 * Hands a city short name straight to the common service and returns its city, with no validation
 * or caching here.
 */
package com.ro.lib.web.converter;

import com.ro.lib.common.entity.contact.CityEntity;
import com.ro.lib.common.service.CommonService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToCityConverter implements Converter<String, CityEntity> {

	@Autowired
	private CommonService commonService;

	@Override
	public CityEntity convert(String cityShortName) {
		return commonService.getCity(cityShortName);
	}
}
