/*
 * Resolves a ReportEntity by matching the whole input string against the report URL in the
 * repository, with no parsing or null check before the query.
 */
package com.ro.lib.web.converter;

import com.ro.lib.online.entity.report.ReportEntity;
import com.ro.lib.online.repo.report.ReportRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToReportEntityConverter implements Converter<String, ReportEntity> {

    @Autowired
    private ReportRepository reportRepository;

    @Override
    public ReportEntity convert(String url) {
        return reportRepository.findOneByUrl(url);
    }
}
