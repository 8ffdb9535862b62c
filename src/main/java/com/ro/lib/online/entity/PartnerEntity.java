package com.ro.lib.online.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class PartnerEntity {

	/**
	 * No generator on the id, so it must be set before saving.
	 */
	@Id
	private Long id;
	// KEY is an SQL keyword, so the column takes another name.
	@Column(name = "partner_key")
	private String key;

}
