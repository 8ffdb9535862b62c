/*
 * A JPA entity whose only mapped column is its Long id.
 */
package com.ro.lib.content.entity.restaurant;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class SectionEntity {

	@Id
	private Long id;

}
