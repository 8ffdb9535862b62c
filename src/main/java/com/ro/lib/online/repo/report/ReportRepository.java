/*
 * CRUD over reports plus a single lookup by URL, null when none matches.
 */
package com.ro.lib.online.repo.report;

import com.ro.lib.online.entity.report.ReportEntity;

import org.springframework.data.repository.CrudRepository;

public interface ReportRepository extends CrudRepository<ReportEntity, Long> {

	ReportEntity findOneByUrl(String url);
}
