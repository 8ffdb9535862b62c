/*
 * A client row with a Long id and a name used for lookups.
 */
package com.ro.lib.common.entity.client;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class ClientEntity {

	@Id
	private Long id;
	private String name;

}
