/*
 * Spring Data CRUD access to promotions, keyed by their Long id.
 */
package com.ro.lib.content.repo;

import com.ro.lib.content.entity.promotion.PromotionEntity;

import org.springframework.data.repository.CrudRepository;

public interface PromotionRepository extends CrudRepository<PromotionEntity, Long> {
}
