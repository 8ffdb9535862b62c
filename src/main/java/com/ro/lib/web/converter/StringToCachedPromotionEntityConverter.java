/*
 * Turns an all-digit promotion id into the stored promotion, caching each lookup by input string
 * in the fifteen_minutes cache.
 */
package com.ro.lib.web.converter;

import com.ro.lib.content.entity.promotion.PromotionEntity;
import com.ro.lib.content.repo.PromotionRepository;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.core.convert.converter.Converter;

public class StringToCachedPromotionEntityConverter implements Converter<String, PromotionEntity> {

    @Autowired
    private PromotionRepository promotionRepo;

    @Override
    @Cacheable(value = "fifteen_minutes")
    public PromotionEntity convert(String promotionId) {
	// isDigits rejects decimals and hex, which Long.parseLong could not read.
	if (NumberUtils.isDigits(promotionId)) {
	    // A digit run above Long.MAX_VALUE still passes isDigits but makes parseLong throw
	    // NumberFormatException.
	    return promotionRepo.findOne(Long.parseLong(promotionId));
	}
	// Null or empty input also fails isDigits and lands here, so no repository call is made.
	return null;
    }

}
