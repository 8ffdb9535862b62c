/*
 * A JPA entity whose only mapped column is its Long id.
 */
package com.ro.lib.common.entity.person;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class PersonEntity {

	@Id
	private Long id;

}
