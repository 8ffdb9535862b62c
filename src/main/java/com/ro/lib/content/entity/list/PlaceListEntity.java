/*
 * A place list row with a Long id and cleanUrl key.
 */
package com.ro.lib.content.entity.list;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class PlaceListEntity {

	@Id
	private Long id;
	private String cleanUrl;

}
