/*
 * Resolves a country string to its entity, by numeric id when it is all digits and otherwise by
 * two-letter ISO code, caching each result per input string in the fifteen_minutes cache.
 */
package com.ro.lib.web.converter;

import com.ro.lib.common.entity.contact.CountryEntity;
import com.ro.lib.common.service.CommonService;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.Cacheable;
import org.springframework.core.convert.converter.Converter;

public class StringToCachedCountryEntityConverter implements Converter<String, CountryEntity> {

    @Autowired
    private CommonService commonService;

    @Override
    @Cacheable(value = "fifteen_minutes")
    public CountryEntity convert(String country) {
	// isDigits rejects forms such as 1.5 or 0x10, which Integer.valueOf could not read.
	if (NumberUtils.isDigits(country)) {
	    Integer countryId = Integer.valueOf(country);
	    return commonService.getCountry(countryId);
	} else {
	    // Null becomes an empty code so toUpperCase cannot throw; lowercase "de" is looked up as
	    // "DE".
	    String countryIso = "";
	    if (country != null) {
		countryIso = country;
	    }

	    return commonService.getCountryByIso2Code(countryIso.toUpperCase());
	}
    }

}
