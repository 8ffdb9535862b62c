/*
 * Resolves a city short name by querying the city repository directly instead of going through the
 * common service, passing the name exactly as given.
 */
package com.ro.lib.web.converter;

import com.ro.lib.common.entity.contact.CityEntity;
import com.ro.lib.common.repo.CityRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToCityEntityConverter implements Converter<String, CityEntity> {

    @Autowired
    CityRepository cityRepository;

    @Override
    public CityEntity convert(String cityShortName) {
	return cityRepository.findOneByShortName(cityShortName);
    }

}
