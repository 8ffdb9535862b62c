/*
 * Resolves a ReportElementEntity from a string id through the injected repository, and returns
 * null when the string is not a number.
 */
package com.ro.lib.web.converter;

import com.ro.lib.online.entity.report.ReportElementEntity;
import com.ro.lib.online.repo.report.ReportElementRepository;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToReportElementConvertor implements Converter<String, ReportElementEntity>{

    @Autowired
    ReportElementRepository reportElementRepository;
    
    @Override
    public ReportElementEntity convert(String strId) {
        // isNumber also accepts forms such as "1.5" or "0x1A"; toLong cannot parse those and
        // returns its default 0, so the lookup then runs with id 0.
        if(NumberUtils.isNumber(strId)) {
            long id = NumberUtils.toLong(strId);
            return reportElementRepository.findOne(id);
        }
        return null;
    }

}
