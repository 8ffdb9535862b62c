package com.ro.lib.web.converter;

import com.ro.lib.content.entity.FeatureEntity;
import com.ro.lib.content.repo.FeatureRepository;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

/**
 * Converts from an input into a {@link FeatureEntity} object
 * 
 */
public class StringToFeatureEntityConverter implements Converter<String, FeatureEntity> {

    @Autowired
    private FeatureRepository featureRepository;

    /**
     * Uncached; same id handling as the cached feature converter.
     */
    @Override
    public FeatureEntity convert(String featureId) {
        // isDigits rejects decimals and hex, which Integer.valueOf could not read.
        if (NumberUtils.isDigits(featureId)) {
            return featureRepository.getById(Integer.valueOf(featureId));
        }

        return null;
    }

}
