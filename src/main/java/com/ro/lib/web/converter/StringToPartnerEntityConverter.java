/*
 * Resolves a partner by its key string.
 */
package com.ro.lib.web.converter;

import com.ro.lib.online.entity.PartnerEntity;
import com.ro.lib.online.repo.PartnerRepository;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToPartnerEntityConverter implements Converter<String, PartnerEntity> {
    
	@Autowired
    private PartnerRepository partnerRepo;
    
    @Override
    public PartnerEntity convert(String partner) {
        
        // Blank input such as null, "" or "  " gives null. Any other text goes to findByKey
        // untrimmed, so " abc" is looked up with its leading space.
        if(StringUtils.isNotBlank(partner)){
            return partnerRepo.findByKey(partner);
        }
        
        return null;
    }
    
}
