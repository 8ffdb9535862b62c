/*
 * Spring Data CRUD access to loyalty actions, keyed by Long id.
 */
package com.ro.lib.loyalty.repo;

import com.ro.lib.loyalty.entity.ActionEntity;

import org.springframework.data.repository.CrudRepository;

public interface ActionRepository extends CrudRepository<ActionEntity, Long> {
}
