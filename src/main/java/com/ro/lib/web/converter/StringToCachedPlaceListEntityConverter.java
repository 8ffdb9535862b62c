/*
 * Looks up a place list by its clean URL string, passing the text unchanged, and caches each
 * result per URL in the fifteen_minutes cache.
 */
package com.ro.lib.web.converter;

import com.ro.lib.content.entity.list.PlaceListEntity;
import com.ro.lib.content.repo.PlaceListRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.core.convert.converter.Converter;

public class StringToCachedPlaceListEntityConverter implements Converter<String, PlaceListEntity> {

    @Autowired
    PlaceListRepository placeListRepo;

    @Override
    @Cacheable(value = "fifteen_minutes")
    public PlaceListEntity convert(String cleanURL) {
	return placeListRepo.findOneByCleanUrl(cleanURL);
    }

}
