/*
 * Spring Data CRUD access to loyalty sources, keyed by Long id.
 */
package com.ro.lib.loyalty.repo;

import com.ro.lib.loyalty.entity.SourceEntity;

import org.springframework.data.repository.CrudRepository;

public interface SourceRepository extends CrudRepository<SourceEntity, Long> {
}
