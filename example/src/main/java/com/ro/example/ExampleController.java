/*
 * Serves the demo pages: a home page showing the city that GeoService detects, and a restaurant
 * page. The restaurant page's city and restaurant path parts arrive already converted to entities
 * by the converters registered in ExampleConfig. A third endpoint echoes a review. String request
 * values are HTML-stripped during binding.
 */
package com.ro.example;

import com.ro.lib.common.entity.contact.CityEntity;
import com.ro.lib.content.entity.restaurant.RestaurantEntity;
import com.ro.lib.web.breadcrumb.Breadcrumb;
import com.ro.lib.web.breadcrumb.BreadcrumbNavigation;
import com.ro.lib.web.propertyeditors.StringHtmlStripEditor;
import com.ro.lib.web.service.GeoService;
import com.ro.lib.web.util.JspHelper;
import com.ro.lib.web.util.RequestContext;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.joda.time.LocalTime;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class ExampleController {

	@Autowired
	private GeoService geoService;

	@InitBinder
	public void initBinder(WebDataBinder binder) {
		// Applies to the String values bound in this controller, including from, to and text.
		binder.registerCustomEditor(String.class, new StringHtmlStripEditor());
	}

	@GetMapping("/")
	public String home(HttpServletRequest request, Model model) {
		model.addAttribute("city", geoService.detectCity(request));
		model.addAttribute("baseUrl", RequestContext.get().getBaseUrl());
		return "home";
	}

	@GetMapping("/{city}/{restaurant}")
	public String restaurant(@PathVariable("city") CityEntity city, @PathVariable("restaurant") RestaurantEntity restaurant,
			@RequestParam(name = "from", required = false) String from, @RequestParam(name = "to", required = false) String to,
			HttpServletRequest request, HttpServletResponse response, Model model) throws IOException {
		// A null city or restaurant is answered with 404. Returning null after sendError renders
		// no view.
		if (city == null || restaurant == null) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return null;
		}
		BreadcrumbNavigation breadcrumbs = new BreadcrumbNavigation();
		breadcrumbs.addBreadcrumb(new Breadcrumb("Home", "/"));
		// Breadcrumb URLs are rebuilt from shortName and cleanUrl: city paris and restaurant
		// chez-marie give /, /paris and /paris/chez-marie.
		breadcrumbs.addBreadcrumb(new Breadcrumb(city.getDisplayName(), "/" + city.getShortName()));
		breadcrumbs.addBreadcrumb(new Breadcrumb(restaurant.getName(), "/" + city.getShortName() + "/" + restaurant.getCleanUrl()));
		model.addAttribute("city", city);
		model.addAttribute("restaurant", restaurant);
		model.addAttribute("breadcrumbs", breadcrumbs);
		model.addAttribute("pageUrl", request.getRequestURL().toString());
		// Slots are added only when both bounds are given. A bound like 18:30 parses, while a
		// malformed one makes LocalTime.parse throw.
		if (from != null && to != null) {
			model.addAttribute("slots", JspHelper.getTimeSlotOptions(LocalTime.parse(from), LocalTime.parse(to)));
		}
		return "restaurant";
	}

	@PostMapping(value = "/reviews", produces = "text/plain;charset=UTF-8")
	@ResponseBody
	public String review(@RequestParam("text") String text) {
		// Returns the text as it stands after the stripping editor ran, sent as UTF-8 plain text
		// and not used as a view name.
		return text;
	}
}
