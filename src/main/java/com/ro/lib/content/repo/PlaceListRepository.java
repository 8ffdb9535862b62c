/*
 * CRUD over place lists plus a single lookup by cleanUrl; null when none matches.
 */
package com.ro.lib.content.repo;

import com.ro.lib.content.entity.list.PlaceListEntity;

import org.springframework.data.repository.CrudRepository;

public interface PlaceListRepository extends CrudRepository<PlaceListEntity, Long> {

	PlaceListEntity findOneByCleanUrl(String cleanUrl);
}
