/*
 * A neighborhood row holding only an Integer id and a display name.
 */
package com.ro.lib.common.entity.contact;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class NeighborhoodEntity {

	@Id
	private Integer id;
	private String displayName;

}
