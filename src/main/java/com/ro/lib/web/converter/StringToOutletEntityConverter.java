/*
 * Turns an all-digit outlet id into the stored outlet without caching, so each call queries the
 * repository.
 */
package com.ro.lib.web.converter;

import com.ro.lib.outlet.entity.OutletEntity;
import com.ro.lib.outlet.repo.OutletRepository;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToOutletEntityConverter implements Converter<String, OutletEntity> {

	@Autowired
	private  OutletRepository outletRepo;
	
	@Override
	public OutletEntity convert(String outlet) {
		// isNumeric is false for null and empty text, so those return null; "12a" and "-1" fail as
		// well.
		if(StringUtils.isNumeric(outlet)){
			return outletRepo.findOne(Long.parseLong(outlet));
		}else{
			return null;
		}
	}

}
