/*
 * Turns a request string that holds a numeric action id into the stored action, looked up by that
 * id.
 */
package com.ro.lib.web.converter;

import com.ro.lib.loyalty.entity.ActionEntity;
import com.ro.lib.loyalty.repo.ActionRepository;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToActionEntityConverter implements Converter<String, ActionEntity> {

	@Autowired
	private ActionRepository actionRepository;

	@Override
	public ActionEntity convert(String actionId) {
		// Null, empty, signed or decimal text fails isDigits and gives null without touching the
		// repository.
		if (NumberUtils.isDigits(actionId)) {
			return actionRepository.findOne(Long.parseLong(actionId));
		}
		return null;
	}
}
