/*
 * Turns a string made only of digits into a ProgramEntity by looking it up through the injected
 * repository, and returns null for any other input.
 */
package com.ro.lib.web.converter;

import com.ro.lib.loyalty.entity.ProgramEntity;
import com.ro.lib.loyalty.repo.ProgramRepository;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToProgramEntityConverter implements Converter< String,  ProgramEntity> {

	@Autowired
	private ProgramRepository programRepo;
	@Override
	public ProgramEntity convert(String programId) {
		// isDigits is false for null, empty or signed input such as "-5", so those never reach the
		// lookup.
		if (NumberUtils.isDigits(programId)){
			return programRepo.findOne(Long.parseLong(programId));
		}
		return null;
	}
}
