/*
 * Spring Data derives both queries from their names: one city by short name, and all active
 * cities.
 */
package com.ro.lib.common.repo;

import com.ro.lib.common.entity.contact.CityEntity;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface CityRepository extends CrudRepository<CityEntity, Integer> {

	CityEntity findOneByShortName(String shortName);

	List<CityEntity> findByActiveTrue();
}
