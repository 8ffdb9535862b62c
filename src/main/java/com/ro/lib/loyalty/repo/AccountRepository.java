/*
 * Spring Data CRUD access to loyalty accounts, keyed by Long id.
 */
package com.ro.lib.loyalty.repo;

import com.ro.lib.loyalty.entity.AccountEntity;

import org.springframework.data.repository.CrudRepository;

public interface AccountRepository extends CrudRepository<AccountEntity, Long> {
}
