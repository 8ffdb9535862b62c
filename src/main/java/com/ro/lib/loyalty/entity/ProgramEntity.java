/*
 * A JPA entity whose only mapped column is its Long id.
 */
package com.ro.lib.loyalty.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class ProgramEntity {

	@Id
	private Long id;

}
