package com.ro.lib.web.converter;

import com.ro.lib.content.entity.restaurant.CuisineEntity;
import com.ro.lib.content.repo.CuisineRepository;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

/**
 * Converts from an input into a {@link CuisineEntity} object
 * 
 */
public class StringToCuisineEntityConverter implements Converter<String, CuisineEntity> {

    @Autowired
    private CuisineRepository cuisineRepository;

    /**
     * Uncached; same id handling as the cached cuisine converter.
     */
    @Override
    public CuisineEntity convert(String cuisineId) {
        // isDigits rejects decimals and hex, which Integer.valueOf could not read.
        if (NumberUtils.isDigits(cuisineId)) {
            return cuisineRepository.getById(Integer.valueOf(cuisineId));
        }

        return null;
    }

}
