/*
 * CRUD over cuisines; getById is a derived query by id, null when absent.
 */
package com.ro.lib.content.repo;

import com.ro.lib.content.entity.restaurant.CuisineEntity;

import org.springframework.data.repository.CrudRepository;

public interface CuisineRepository extends CrudRepository<CuisineEntity, Integer> {

	CuisineEntity getById(Integer id);
}
