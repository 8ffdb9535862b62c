/*
 * A city row: its shortName builds URL paths and lookups, displayName is what is shown, and
 * country is a many-to-one link.
 */
package com.ro.lib.common.entity.contact;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Data;

@Data
@Entity
public class CityEntity {

	@Id
	private Integer id;
	private String shortName;
	private String displayName;
	private boolean defaultCity;
	private boolean active;
	@ManyToOne
	private CountryEntity country;

}
