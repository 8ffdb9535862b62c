/*
 * Spring Data CRUD access to web templates, keyed by their Long id.
 */
package com.ro.lib.online.repo;

import com.ro.lib.online.entity.WebTemplateEntity;

import org.springframework.data.repository.CrudRepository;

public interface WebTemplateRepository extends CrudRepository<WebTemplateEntity, Long> {
}
