/*
 * A report row with a Long id and the URL it is found by.
 */
package com.ro.lib.online.entity.report;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class ReportEntity {

	@Id
	private Long id;
	private String url;

}
