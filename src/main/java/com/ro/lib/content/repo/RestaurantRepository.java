/*
 * CRUD over restaurants plus a single lookup by cleanUrl, the segment used in restaurant page
 * URLs.
 */
package com.ro.lib.content.repo;

import com.ro.lib.content.entity.restaurant.RestaurantEntity;

import org.springframework.data.repository.CrudRepository;

public interface RestaurantRepository extends CrudRepository<RestaurantEntity, Long> {

	RestaurantEntity findOneByCleanUrl(String cleanUrl);
}
