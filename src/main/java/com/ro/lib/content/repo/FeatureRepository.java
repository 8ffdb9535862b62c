/*
 * CRUD over features; getById is a derived query, null when absent.
 */
package com.ro.lib.content.repo;

import com.ro.lib.content.entity.FeatureEntity;

import org.springframework.data.repository.CrudRepository;

public interface FeatureRepository extends CrudRepository<FeatureEntity, Integer> {

	FeatureEntity getById(Integer id);
}
