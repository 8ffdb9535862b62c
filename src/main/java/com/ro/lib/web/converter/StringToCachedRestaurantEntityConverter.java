/*
 * Looks up a restaurant by its clean URL string exactly as given and caches each result per URL in
 * the fifteen_minutes cache; no parsing or null check happens here.
 */
package com.ro.lib.web.converter;

import com.ro.lib.content.entity.restaurant.RestaurantEntity;
import com.ro.lib.content.repo.RestaurantRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.core.convert.converter.Converter;

public class StringToCachedRestaurantEntityConverter implements Converter<String, RestaurantEntity> {

    @Autowired
    RestaurantRepository restaurantRepository;

    @Override
    @Cacheable(value = "fifteen_minutes")
    public RestaurantEntity convert(String cleanUrl) {
	return restaurantRepository.findOneByCleanUrl(cleanUrl);
    }

}
