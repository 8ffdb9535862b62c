/*
 * Spring Data CRUD access to menu sections, keyed by their Long id.
 */
package com.ro.lib.content.repo;

import com.ro.lib.content.entity.restaurant.SectionEntity;

import org.springframework.data.repository.CrudRepository;

public interface SectionRepository extends CrudRepository<SectionEntity, Long> {
}
