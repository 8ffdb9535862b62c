/*
 * A visit row with only its Long id. The nested VisitStatus enum names the states a visit can be
 * in, from PENDING to NO_SHOW.
 */
package com.ro.lib.visit.entity;

import javax.persistence.Entity;
import javax.persistence.Id;

import lombok.Data;

@Data
@Entity
public class VisitEntity {

	@Id
	private Long id;

	public static enum VisitStatus {
		PENDING, NO_ANSWER, WRONG_NUMBER, CONFIRMED, LATE, WAITING_LIST, WAITING, PARTIALLY_ARRIVED, ARRIVED,
		PARTIALLY_SEATED, SEATED, ENTREE, ORDERED, MANAGER_TOUCHED, BUS_TABLE, INFLUENCER_TABLE, CHECK_PRINTED,
		PAID, SERVED, DESSERT, DEPARTED, CANCELLED, NO_SHOW
	}

}
