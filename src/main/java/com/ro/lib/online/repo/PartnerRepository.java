/*
 * CRUD over partners; findByKey matches the key field, stored in column partner_key.
 */
package com.ro.lib.online.repo;

import com.ro.lib.online.entity.PartnerEntity;

import org.springframework.data.repository.CrudRepository;

public interface PartnerRepository extends CrudRepository<PartnerEntity, Long> {

	PartnerEntity findByKey(String key);
}
