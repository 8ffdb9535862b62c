package com.ro.lib.web.converter;

import com.ro.lib.visit.entity.VisitEntity;
import com.ro.lib.visit.service.VisitService;

import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

/**
 * Resolves a visit through the visit service rather than a repository; non-numeric input gives
 * null.
 */
public class StringToVisitEntityConverter implements Converter<String, VisitEntity> {

    @Autowired
    private VisitService visitService;

    @Override
    public VisitEntity convert(String visitId) {
      // isDigits is false for null and empty input, so those never reach the service.
      if (NumberUtils.isDigits(visitId)) {
        return visitService.getVisitById(Long.valueOf(visitId));
      }
      return null;
    }

}
