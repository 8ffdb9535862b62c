/*
 * Spring Data CRUD access to member card templates, keyed by their Long id.
 */
package com.ro.lib.loyalty.repo;

import com.ro.lib.loyalty.entity.MemberCardTemplateEntity;

import org.springframework.data.repository.CrudRepository;

public interface MemberCardTemplateRepository extends CrudRepository<MemberCardTemplateEntity, Long> {
}
