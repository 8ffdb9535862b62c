package com.ro.lib.web.util;

import com.ro.lib.visit.entity.VisitEntity;

import java.util.Locale;

import org.springframework.context.MessageSource;
import org.springframework.stereotype.Component;

@Component
public class JspVisitHelper {

    private static MessageSource messageSource;

    public static String getMessage(String code, Locale locale) {
        return messageSource.getMessage(code, null, locale);
    }

	/**
	 * Based on visit status code and locale this function returns visit status message.
	 * Statuses of the visit are grouped in the following way:
	 * Cancelled => CANCELLED
	 * No show => NO_SHOW
	 * Honored => DEPARTED
	 * On going => WAITING, PARTIALLY_SEATED, SEATED, PARTIALLY_ARRIVED, ARRIVED, ENTREE, ORDERED, MANAGER_TOUCHED, BUS_TABLE, 
	 * INFLUENCER_TABLE, CHECK_PRINTED, PAID, SERVED, DESSERT
	 */
	public static String getVisitStatus(String visitStatusCode, String localeCode) {
		// valueOf throws for an unknown or null code instead of returning null, so the
		// empty-string branch below is reached only through the switch default.
		VisitEntity.VisitStatus visitStatus = VisitEntity.VisitStatus.valueOf(visitStatusCode);
		if(visitStatus == null) {
			return "";
		}
		Locale locale = JspHelper.getLocale(localeCode);
		switch(visitStatus) {
			case CANCELLED:
				return getMessage("reservation.visit_status_cancelled", locale);
			case NO_SHOW:
				return getMessage("reservation.visit_status_no_show", locale);
			case WAITING_LIST:
				return getMessage("reservation.visit_status_waiting_list", locale);
			case DEPARTED:
				return getMessage("reservation.visit_status_honored", locale);
			case WAITING:
			case PARTIALLY_SEATED:
			case SEATED:
			case PARTIALLY_ARRIVED:
			case ARRIVED:
			case ENTREE:
			case ORDERED:
			case MANAGER_TOUCHED:
			case BUS_TABLE:
			case INFLUENCER_TABLE:
			case CHECK_PRINTED:
			case PAID:
			case SERVED:
			case DESSERT:
				return getMessage("reservation.visit_status_on_going", locale);
			case PENDING:
			case NO_ANSWER:
			case WRONG_NUMBER:
				return getMessage("reservation.visit_status_pending", locale);
			case LATE:
			case CONFIRMED:
				return getMessage("reservation.visit_status_confirmed", locale);
			// Covers any status not grouped above, including values added to the enum later.
			default:
				return "";
		}
	}

    public static void setMessageSource(MessageSource messageSource) {
        JspVisitHelper.messageSource = messageSource;
    }

}
