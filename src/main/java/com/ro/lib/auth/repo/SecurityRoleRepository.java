/*
 * Spring Data CRUD access to security roles, keyed by their String id.
 */
package com.ro.lib.auth.repo;

import com.ro.lib.auth.entity.SecurityRoleEntity;

import org.springframework.data.repository.CrudRepository;

public interface SecurityRoleRepository extends CrudRepository<SecurityRoleEntity, String> {
}
