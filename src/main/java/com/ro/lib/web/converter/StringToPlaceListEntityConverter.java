/*
 * Looks up a place list by its clean URL, passing the string as given and querying the repository
 * on every call without caching.
 */
package com.ro.lib.web.converter;

import com.ro.lib.content.entity.list.PlaceListEntity;
import com.ro.lib.content.repo.PlaceListRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToPlaceListEntityConverter implements Converter<String, PlaceListEntity> {

    @Autowired
    PlaceListRepository placeListRepo;

    @Override
    public PlaceListEntity convert(String cleanURL) {
	return placeListRepo.findOneByCleanUrl(cleanURL);
    }

}
