/*
 * Spring Data CRUD access to outlets, keyed by Long id.
 */
package com.ro.lib.outlet.repo;

import com.ro.lib.outlet.entity.OutletEntity;

import org.springframework.data.repository.CrudRepository;

public interface OutletRepository extends CrudRepository<OutletEntity, Long> {
}
