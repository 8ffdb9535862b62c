/*
 * Spring Data CRUD access to persons, keyed by Long id.
 */
package com.ro.lib.common.repo;

import com.ro.lib.common.entity.person.PersonEntity;

import org.springframework.data.repository.CrudRepository;

public interface PersonRepository extends CrudRepository<PersonEntity, Long> {
}
