package com.ro.lib.web.converter;

import com.ro.lib.common.entity.contact.CityEntity;
import com.ro.lib.common.service.CommonService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.core.convert.converter.Converter;

/**
 * 
 * Convert a short city name into a {@link CityEntity}, if this name exists.
 */
public class StringToCachedCityConverter implements Converter<String, CityEntity> {

    @Autowired
    private CommonService commonService;

    /**
     * Results are cached per short name in the fifteen_minutes cache, so a city lookup repeats at
     * most once per entry lifetime.
     */
    @Override
    @Cacheable(value = "fifteen_minutes")
    public CityEntity convert(String cityShortName) {
	return commonService.getCity(cityShortName);
    }
}
