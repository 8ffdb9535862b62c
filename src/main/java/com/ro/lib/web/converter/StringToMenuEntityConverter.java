/*
 * Turns a numeric menu id string into the stored menu.
 */
package com.ro.lib.web.converter;

import com.ro.lib.content.entity.restaurant.MenuEntity;
import com.ro.lib.content.repo.MenuRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToMenuEntityConverter implements Converter<String, MenuEntity>{

	@Autowired
	private MenuRepository menuRepository;
	
	@Override
	public MenuEntity convert(String id) {
		try{
			long menuId = Long.parseLong(id);
			return menuRepository.findOne(menuId);
		}catch(Exception ex){
			return null;
		}
	}

}
