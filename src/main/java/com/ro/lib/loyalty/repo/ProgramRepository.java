/*
 * Spring Data CRUD access to loyalty programs, keyed by Long id.
 */
package com.ro.lib.loyalty.repo;

import com.ro.lib.loyalty.entity.ProgramEntity;

import org.springframework.data.repository.CrudRepository;

public interface ProgramRepository extends CrudRepository<ProgramEntity, Long> {
}
