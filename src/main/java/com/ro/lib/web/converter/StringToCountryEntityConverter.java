/*
 * Resolves a country string in one of three forms: an all-digit id, a "+" followed by a calling
 * code, or a two-letter ISO code.
 */
package com.ro.lib.web.converter;

import com.ro.lib.common.entity.contact.CountryEntity;
import com.ro.lib.common.service.CommonService;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToCountryEntityConverter implements Converter<String, CountryEntity> {

    @Autowired
    private CommonService commonService;

    @Override
    public CountryEntity convert(String country) {
	// Decimal or hex forms fail isDigits and are read as ISO codes.
	if (NumberUtils.isDigits(country)) {
	    Integer countryId = Integer.valueOf(country);
	    return commonService.getCountry(countryId);
	} else if (!StringUtils.isEmpty(country)) {
	    // "gb" becomes "GB" for the ISO lookup, while "+44" takes the calling-code branch with 44.
	    if (!country.startsWith("+")) {
		return commonService.getCountryByIso2Code(country.toUpperCase());
	    } else {
		String callingCode = StringUtils.substringAfter(country, "+");
		// A bare "+" or "+4a" leaves a remainder that is not all digits, so the result is null.
		if (NumberUtils.isDigits(callingCode)) {
		    return commonService.getCountryByCallingCode(Integer.valueOf(callingCode));
		} else {
		    return null;
		}
	    }
	} else {
	    // Null and empty input end here without a service call.
	    return null;
	}
    }
}
