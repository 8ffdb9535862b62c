/*
 * Spring Data CRUD access to menus, keyed by Long id.
 */
package com.ro.lib.content.repo;

import com.ro.lib.content.entity.restaurant.MenuEntity;

import org.springframework.data.repository.CrudRepository;

public interface MenuRepository extends CrudRepository<MenuEntity, Long> {
}
