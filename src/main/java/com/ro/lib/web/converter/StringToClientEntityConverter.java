/*
 * Resolves a client from either an all-digit id or a name.
 */
package com.ro.lib.web.converter;

import com.ro.lib.common.entity.client.ClientEntity;
import com.ro.lib.common.repo.ClientRepository;

import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToClientEntityConverter implements Converter<String, ClientEntity>{
	
	@Autowired
	private ClientRepository clientRepository;
	
	@Override
	public ClientEntity convert(String clientId) {
		
		// Digits are always taken as an id, so a client whose name is all digits cannot be reached
		// by name here.
		if(NumberUtils.isDigits(clientId)){
			return clientRepository.findOne(Long.parseLong(clientId));
		}
		
		List<ClientEntity> clientEntities = clientRepository.findByName(clientId);
		
		if(CollectionUtils.isNotEmpty(clientEntities)){
			// Several clients may share a name; the first one in the repository's returned order
			// wins, and an empty or null list gives null.
			return clientEntities.get(0);
		}
		return null;
	}

}
