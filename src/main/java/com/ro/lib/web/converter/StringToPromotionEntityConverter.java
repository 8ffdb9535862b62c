package com.ro.lib.web.converter;

import com.ro.lib.content.entity.promotion.PromotionEntity;
import com.ro.lib.content.repo.PromotionRepository;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

/**
 * Resolves a promotion from its numeric id; input that isDigits rejects gives null.
 */
public class StringToPromotionEntityConverter implements Converter<String, PromotionEntity> {

	@Autowired
	private PromotionRepository promotionRepo;
	@Override
	public PromotionEntity convert(String promotionId) {
		// isDigits is false for null and empty strings, so those skip the lookup.
		if (NumberUtils.isDigits(promotionId)){
			return promotionRepo.findOne(Long.parseLong(promotionId));
		}
		return null;
	}

}
