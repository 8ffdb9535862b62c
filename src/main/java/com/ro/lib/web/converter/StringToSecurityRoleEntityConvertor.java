/*
 * Resolves a SecurityRoleEntity by using the input string itself as the repository key, so no
 * parsing or format check happens before the lookup.
 */
package com.ro.lib.web.converter;

import com.ro.lib.auth.entity.SecurityRoleEntity;
import com.ro.lib.auth.repo.SecurityRoleRepository;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.convert.converter.Converter;

public class StringToSecurityRoleEntityConvertor implements Converter<String, SecurityRoleEntity>{

    @Autowired
    private SecurityRoleRepository securityRoleRepository;
    
    @Override
    public SecurityRoleEntity convert(String source) {
        return securityRoleRepository.findOne(source);
    }

}
