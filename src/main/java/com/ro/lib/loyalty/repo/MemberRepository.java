/*
 * Spring Data CRUD access to loyalty members, keyed by Long id.
 */
package com.ro.lib.loyalty.repo;

import com.ro.lib.loyalty.entity.MemberEntity;

import org.springframework.data.repository.CrudRepository;

public interface MemberRepository extends CrudRepository<MemberEntity, Long> {
}
