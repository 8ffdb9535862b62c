/*
 * Spring Data CRUD access to member cards, keyed by their Long id.
 */
package com.ro.lib.loyalty.repo;

import com.ro.lib.loyalty.entity.MemberCardEntity;

import org.springframework.data.repository.CrudRepository;

public interface MemberCardRepository extends CrudRepository<MemberCardEntity, Long> {
}
