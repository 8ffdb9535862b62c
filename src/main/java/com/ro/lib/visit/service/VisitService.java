/*
 * Loads one visit by id through the repository's findOne, returning null when no visit has that
 * id.
 */
package com.ro.lib.visit.service;

import com.ro.lib.visit.entity.VisitEntity;
import com.ro.lib.visit.repo.VisitRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VisitService {

	@Autowired
	private VisitRepository visitRepository;

	public VisitEntity getVisitById(Long visitId) {
		return visitRepository.findOne(visitId);
	}
}
