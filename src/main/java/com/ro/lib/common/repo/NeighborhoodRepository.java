/*
 * Spring Data CRUD access to neighborhoods, keyed by an Integer id.
 */
package com.ro.lib.common.repo;

import com.ro.lib.common.entity.contact.NeighborhoodEntity;

import org.springframework.data.repository.CrudRepository;

public interface NeighborhoodRepository extends CrudRepository<NeighborhoodEntity, Integer> {
}
