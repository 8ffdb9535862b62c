/*
 * Resolves a place from an all-digit id or, for any other text including null, from its clean URL.
 */
package com.ro.lib.web.converter;

import com.ro.lib.content.entity.PlaceEntity;
import com.ro.lib.content.repo.PlaceRepository;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToPlaceEntityConverter implements Converter<String, PlaceEntity> {

    @Autowired
    private PlaceRepository placeRepository;

    @Override
    public PlaceEntity convert(String id) {
	if (NumberUtils.isDigits(id)) {
	    // toLong returns 0 when parsing fails, so a digit run beyond the long range looks up id 0
	    // instead of throwing.
	    return placeRepository.findOne(NumberUtils.toLong(id));
	} else {
	    return placeRepository.findOneByCleanUrl(id);
	}
    }

}
