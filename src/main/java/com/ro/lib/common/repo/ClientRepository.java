/*
 * CRUD over clients; findByName returns every client with that exact name, possibly none.
 */
package com.ro.lib.common.repo;

import com.ro.lib.common.entity.client.ClientEntity;

import java.util.List;

import org.springframework.data.repository.CrudRepository;

public interface ClientRepository extends CrudRepository<ClientEntity, Long> {

	List<ClientEntity> findByName(String name);
}
