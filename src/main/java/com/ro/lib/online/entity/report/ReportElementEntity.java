/*
 * A JPA entity whose only mapped column is its Long id.
 */
package com.ro.lib.online.entity.report;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class ReportElementEntity {

	@Id
	private Long id;

}
