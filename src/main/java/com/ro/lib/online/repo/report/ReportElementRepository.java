/*
 * Spring Data CRUD access to report elements, keyed by their Long id.
 */
package com.ro.lib.online.repo.report;

import com.ro.lib.online.entity.report.ReportElementEntity;

import org.springframework.data.repository.CrudRepository;

public interface ReportElementRepository extends CrudRepository<ReportElementEntity, Long> {
}
