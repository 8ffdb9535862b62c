/*
 * A restaurant row: a name, a cleanUrl that serves as its path segment and lookup key, and
 * many-to-one links to a neighborhood, a client and a default image.
 */
package com.ro.lib.content.entity.restaurant;

import com.ro.lib.common.entity.client.ClientEntity;
import com.ro.lib.common.entity.contact.NeighborhoodEntity;
import com.ro.lib.content.entity.ImageEntity;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.ManyToOne;

import lombok.Data;

@Data
@Entity
public class RestaurantEntity {

	@Id
	private Long id;
	private String name;
	private String cleanUrl;
	private String twitter;
	private String headline;
	@ManyToOne
	private NeighborhoodEntity neighborhood;
	@ManyToOne
	private ClientEntity client;
	@ManyToOne
	private ImageEntity defaultImage;

	/**
	 * The name URL-encoded in UTF-8; computed, not stored.
	 */
	public String getEncodedName() {
		// Form encoding turns spaces into plus signs, so "Chez Marie" gives "Chez+Marie". A null
		// name throws.
		return URLEncoder.encode(name, StandardCharsets.UTF_8);
	}

}
