/*
 * Runs every Converter bean of the shared context against rows loaded into H2, looking each one up
 * by bean name. One table gives, for each converter, an input and the expected id, read back
 * through the bean property id. Further tests cover input that cannot be parsed, lookups by name
 * or clean URL, and cached converters that keep answering after their row is deleted.
 */
package com.ro.lib.web.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ro.lib.content.entity.FeatureEntity;
import com.ro.lib.content.entity.restaurant.CuisineEntity;
import com.ro.lib.content.repo.PromotionRepository;
import com.ro.lib.web.LibraryTestConfig;

import org.apache.commons.beanutils.PropertyUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.core.convert.converter.Converter;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration(classes = LibraryTestConfig.class)
public class ConverterTest {

	@Autowired
	private ApplicationContext context;

	@Autowired
	private PromotionRepository promotionRepository;

	@SuppressWarnings("unchecked")
	private Object convert(String converter, String input) {
		// Default bean names are class names with a lower-case first letter, so "CityConverter"
		// looks up stringToCityConverter.
		return context.getBean("stringTo" + converter, Converter.class).convert(input);
	}

	@Test
	public void eachConverterFindsItsRowFromItsOwnInput() throws Exception {
		// Each row is converter name, input and expected id as text; the inputs show other keys as
		// well, such as a city name, a country code or dialling prefix, a clean URL or a report
		// path.
		String[][] cases = { { "AccountEntityConverter", "1", "1" }, { "ActionEntityConverter", "1", "1" },
				{ "CachedCityConverter", "dubai", "1" }, { "CachedCountryEntityConverter", "gb", "2" },
				{ "CachedCuisineEntityConverter", "7", "7" }, { "CachedFeatureEntityConverter", "7", "7" },
				{ "CachedOutletEntityConverter", "1", "1" }, { "CachedPlaceListEntityConverter", "top-ten", "1" },
				{ "CachedPromotionEntityConverter", "1", "1" }, { "CachedRestaurantEntityConverter", "la-table", "1" },
				{ "CityConverter", "london", "2" }, { "CityEntityConverter", "dubai", "1" },
				{ "ClientEntityConverter", "2", "2" }, { "CountryEntityConverter", "+971", "1" },
				{ "CuisineEntityConverter", "7", "7" }, { "FeatureEntityConverter", "7", "7" },
				{ "LevelEntityConverter", "1", "1" }, { "MemberCardEntityConverter", "1", "1" },
				{ "MemberCardTemplateEntityConverter", "1", "1" }, { "MemberEntityConverter", "1", "1" },
				{ "MenuEntityConverter", "1", "1" }, { "NeighborhoodEntityConverter", "1", "1" },
				{ "OutletEntityConverter", "1", "1" }, { "PartnerEntityConverter", "partner-key", "1" },
				{ "PersonEntityConverter", "1", "1" }, { "PlaceEntityConverter", "1", "1" },
				{ "PlaceListEntityConverter", "top-ten", "1" }, { "ProgramEntityConverter", "1", "1" },
				{ "PromotionEntityConverter", "1", "1" }, { "ReportElementConvertor", "1", "1" },
				{ "ReportEntityConverter", "/reports/sales", "1" }, { "RestaurantEntityConverter", "la-table", "1" },
				{ "SectionEntityConverter", "1", "1" }, { "SecurityRoleEntityConvertor", "ADMIN", "ADMIN" },
				{ "SourceEntityConverter", "1", "1" }, { "VisitEntityConverter", "1", "1" },
				{ "WebTemplateEntityConverter", "1", "1" } };
		for (String[] c : cases) {
			Object entity = convert(c[0], c[1]);
			// Comparing ids as strings lets numeric ids and the role name ADMIN share one check; a
			// missing entity becomes null and fails with the converter's name as message.
			assertEquals(c[0], c[2], entity == null ? null : String.valueOf(PropertyUtils.getProperty(entity, "id")));
		}
		assertEquals("users", PropertyUtils.getProperty(convert("CrudElementConverter", "users"), "name"));
		// The 37 rows plus CrudElementConverter make 38, so a new Converter picked up by the scan
		// fails here until it gets a row.
		assertEquals(38, context.getBeanNamesForType(Converter.class).length);
	}

	@Test
	public void inputThatCannotBeAnIdGivesNull() {
		for (String converter : new String[] { "AccountEntityConverter", "CuisineEntityConverter", "OutletEntityConverter",
				"WebTemplateEntityConverter", "VisitEntityConverter", "MenuEntityConverter", "SectionEntityConverter" }) {
			// "1x" is not a number, and each of these converters is expected to return null
			// instead of throwing.
			assertNull(converter, convert(converter, "1x"));
		}
		// A lone plus sign, an empty string and a blank key give null as well.
		assertNull(convert("CountryEntityConverter", "+"));
		assertNull(convert("CountryEntityConverter", ""));
		assertNull(convert("PartnerEntityConverter", " "));
	}

	@Test
	public void clientByNameAndPlaceByCleanUrl() throws Exception {
		assertEquals(1L, PropertyUtils.getProperty(convert("ClientEntityConverter", "Rotana"), "id"));
		assertNull(convert("ClientEntityConverter", "Nobody"));
		assertEquals(1L, PropertyUtils.getProperty(convert("PlaceEntityConverter", "the-place"), "id"));
	}

	@Test
	public void cachedConverterAnswersFromTheCacheByConverter() throws Exception {
		assertEquals(2L, PropertyUtils.getProperty(convert("CachedPromotionEntityConverter", "2"), "id"));
		// The class is not transactional, so this delete is not rolled back and row 2 stays gone
		// for later tests in the same context.
		promotionRepository.delete(2L);
		// The cached converter still returns the entity stored on the first call, while the plain
		// converter below reads the database and finds nothing.
		assertEquals(2L, PropertyUtils.getProperty(convert("CachedPromotionEntityConverter", "2"), "id"));
		assertNull(convert("PromotionEntityConverter", "2"));
		// Both take "7", but the cache key includes the converter's class, so neither gets the
		// other's cached entity.
		assertTrue(convert("CachedCuisineEntityConverter", "7") instanceof CuisineEntity);
		assertTrue(convert("CachedFeatureEntityConverter", "7") instanceof FeatureEntity);
	}
}
