package com.ro.lib.web.converter;

import com.ro.lib.content.entity.restaurant.CuisineEntity;
import com.ro.lib.content.repo.CuisineRepository;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.core.convert.converter.Converter;

/**
 * Converts from an input into a {@link CuisineEntity} object
 * 
 */
public class StringToCachedCuisineEntityConverter implements Converter<String, CuisineEntity> {

    @Autowired
    private CuisineRepository cuisineRepository;

    /**
     * Cached in fifteen_minutes by the raw id string, so "7" and "07" occupy separate entries.
     */
    @Override
    @Cacheable(value = "fifteen_minutes")
    public CuisineEntity convert(String cuisineId) {
	// Decimal, hex or exponent forms fail isDigits and give null.
	if (NumberUtils.isDigits(cuisineId)) {
	    return cuisineRepository.getById(Integer.valueOf(cuisineId));
	}

	return null;
    }

}
