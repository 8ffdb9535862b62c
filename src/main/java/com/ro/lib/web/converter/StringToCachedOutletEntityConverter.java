/*
 * Turns an all-digit outlet id into the stored outlet and keeps each result in the fifteen_minutes
 * cache, keyed by the input string.
 */
package com.ro.lib.web.converter;

import com.ro.lib.outlet.entity.OutletEntity;
import com.ro.lib.outlet.repo.OutletRepository;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.core.convert.converter.Converter;

public class StringToCachedOutletEntityConverter implements Converter<String, OutletEntity> {

	@Autowired
	private  OutletRepository outletRepo;
	
	@Override
	@Cacheable(value="fifteen_minutes")
	public OutletEntity convert(String outlet) {
		// In commons-lang3, isNumeric is false for null and empty text, so those give null; signs
		// and spaces also fail.
		if(StringUtils.isNumeric(outlet)){
			return outletRepo.findOne(Long.parseLong(outlet));
		}else{
			return null;
		}
	}

}
