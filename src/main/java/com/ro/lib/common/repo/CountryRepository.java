/*
 * CRUD over countries plus single lookups by ISO2 code or calling code; no match yields null.
 */
package com.ro.lib.common.repo;

import com.ro.lib.common.entity.contact.CountryEntity;

import org.springframework.data.repository.CrudRepository;

public interface CountryRepository extends CrudRepository<CountryEntity, Integer> {

	CountryEntity findOneByIso2(String iso2);

	CountryEntity findOneByCallingCode(Integer callingCode);
}
