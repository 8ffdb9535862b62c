/*
 * Spring Data CRUD access to visits, keyed by Long id.
 */
package com.ro.lib.visit.repo;

import com.ro.lib.visit.entity.VisitEntity;

import org.springframework.data.repository.CrudRepository;

public interface VisitRepository extends CrudRepository<VisitEntity, Long> {
}
