/*
 * A security role stored through JPA, keyed by a String id.
 */
package com.ro.lib.auth.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class SecurityRoleEntity {

	@Id
	private String id;

}
