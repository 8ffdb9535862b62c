/*
 * Turns an all-digit id into the stored neighborhood, using an Integer key instead of a long.
 */
package com.ro.lib.web.converter;

import com.ro.lib.common.entity.contact.NeighborhoodEntity;
import com.ro.lib.common.repo.NeighborhoodRepository;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToNeighborhoodEntityConverter implements Converter<String, NeighborhoodEntity> {
    @Autowired
    private NeighborhoodRepository repo;

    /**
     * Digits above Integer.MAX_VALUE, such as 2147483648, pass isDigits but make Integer.valueOf
     * throw NumberFormatException.
     */
    @Override
    public NeighborhoodEntity convert(String id) {
	// Decimal or hex forms fail isDigits and give null.
	if (NumberUtils.isDigits(id))
	    return repo.findOne(Integer.valueOf(id));
	else
	    return null;

    }

}
