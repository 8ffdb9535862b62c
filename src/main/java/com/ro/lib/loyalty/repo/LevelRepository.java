/*
 * Spring Data CRUD access to loyalty levels, keyed by Long id.
 */
package com.ro.lib.loyalty.repo;

import com.ro.lib.loyalty.entity.LevelEntity;

import org.springframework.data.repository.CrudRepository;

public interface LevelRepository extends CrudRepository<LevelEntity, Long> {
}
