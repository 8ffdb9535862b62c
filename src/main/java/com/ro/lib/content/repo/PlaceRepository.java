/*
 * CRUD over places plus a single lookup by cleanUrl, null if none.
 */
package com.ro.lib.content.repo;

import com.ro.lib.content.entity.PlaceEntity;

import org.springframework.data.repository.CrudRepository;

public interface PlaceRepository extends CrudRepository<PlaceEntity, Long> {

	PlaceEntity findOneByCleanUrl(String cleanUrl);
}
