package com.ro.lib.web.converter;

import com.ro.lib.content.entity.FeatureEntity;
import com.ro.lib.content.repo.FeatureRepository;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.core.convert.converter.Converter;

/**
 * Converts from an input into a {@link FeatureEntity} object
 * 
 */
public class StringToCachedFeatureEntityConverter implements Converter<String, FeatureEntity> {

    @Autowired
    private FeatureRepository featureRepository;

    /**
     * Cached in fifteen_minutes by the raw id string, so "7" and "07" occupy separate entries.
     */
    @Override
    @Cacheable(value = "fifteen_minutes")
    public FeatureEntity convert(String featureId) {
	// Decimal, hex or exponent forms fail isDigits and give null.
	if (NumberUtils.isDigits(featureId)) {
	    return featureRepository.getById(Integer.valueOf(featureId));
	}

	return null;
    }

}
