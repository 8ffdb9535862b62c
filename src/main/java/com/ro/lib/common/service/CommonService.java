/*
 * Looks up cities and countries by passing each call straight to the city or country repository.
 * Single lookups return null when no row matches. getCountry uses the CrudRepository findOne by
 * primary key. getAllActiveCities returns only the cities whose active flag is true, or an empty
 * list when there are none.
 */
package com.ro.lib.common.service;

import com.ro.lib.common.entity.contact.CityEntity;
import com.ro.lib.common.entity.contact.CountryEntity;
import com.ro.lib.common.repo.CityRepository;
import com.ro.lib.common.repo.CountryRepository;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class CommonService {

	@Autowired
	private CityRepository cityRepository;

	@Autowired
	private CountryRepository countryRepository;

	public CityEntity getCity(String shortName) {
		return cityRepository.findOneByShortName(shortName);
	}

	public List<CityEntity> getAllActiveCities() {
		return cityRepository.findByActiveTrue();
	}

	public CountryEntity getCountry(Integer countryId) {
		return countryRepository.findOne(countryId);
	}

	public CountryEntity getCountryByIso2Code(String iso2) {
		return countryRepository.findOneByIso2(iso2);
	}

	public CountryEntity getCountryByCallingCode(Integer callingCode) {
		return countryRepository.findOneByCallingCode(callingCode);
	}
}
