/*
 * Resolves a RestaurantEntity by handing the input string unchanged to the repository as the clean
 * URL; whatever the repository returns, null included, is the result.
 */
package com.ro.lib.web.converter;

import com.ro.lib.content.entity.restaurant.RestaurantEntity;
import com.ro.lib.content.repo.RestaurantRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToRestaurantEntityConverter implements Converter<String, RestaurantEntity> {

    @Autowired
    RestaurantRepository restaurantRepository;

    @Override
    public RestaurantEntity convert(String cleanUrl) {
        return restaurantRepository.findOneByCleanUrl(cleanUrl);
    }

}
