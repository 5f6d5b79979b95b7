/*
 * Checks DictionaryUrlUtils: URL validation with a reason for each rejection, the six-digit date
 * in dictionary file names and its {DATE} placeholder, and matching downloaded file names back to
 * a dictionary URL. Each assertion pins one input to one output, so a case added here documents
 * one rule of those functions.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DictionaryUrlUtilsTest {
	@Test
	fun validateUrlAcceptsADictionaryUrlAndNamesEachReason() {
		assertEquals(UrlValid, DictionaryUrlUtils.validateUrl("https://example.org/dicts/en_ru.dsl.gz"))
		// One URL per rejection reason: a blank string, a URL over 2048 characters, a non-HTTP
		// scheme, an extension other than the dictionary ones, an explicit port, and a control
		// character.
		val cases = mapOf(
			"  " to UrlValidationReason.EMPTY,
			"https://example.org/" + "a".repeat(2048) + ".gz" to UrlValidationReason.TOO_LONG,
			"ftp://example.org/en.dsl" to UrlValidationReason.INVALID_PROTOCOL,
			"https://example.org/en.zip" to UrlValidationReason.INVALID_EXTENSION,
			"https://example.org:8080/en.dsl" to UrlValidationReason.INVALID_URL_STRUCTURE,
			"https://example.org/en\u0001ru.dsl" to UrlValidationReason.SUSPICIOUS_CHARACTERS,
		)
		// The URL is the assertion message, so a failure names the case.
		for ((url, reason) in cases) assertEquals(url, UrlValidationError(reason), DictionaryUrlUtils.validateUrl(url))
	}

	@Test
	fun datePlaceholderIsFoundInDatedNamesAndFilled() {
		// Six digits after an underscore or a hyphen become {DATE}, with or without an extension
		// after them; a name without such digits comes back unchanged.
		assertEquals("https://example.org/d/en_ru_{DATE}.dsl.gz", DictionaryUrlUtils.insertDatePlaceholder("https://example.org/d/en_ru_240101.dsl.gz"))
		assertEquals("https://example.org/d/en-{DATE}", DictionaryUrlUtils.insertDatePlaceholder("https://example.org/d/en-240101"))
		assertEquals("https://example.org/d/en_ru.dsl.gz", DictionaryUrlUtils.insertDatePlaceholder("https://example.org/d/en_ru.dsl.gz"))
		// applyDate fills either a dated segment or the placeholder with the new date and leaves
		// an undated URL as it is.
		assertEquals("https://example.org/d/en_ru_250202.dsl.gz", DictionaryUrlUtils.applyDate("https://example.org/d/en_ru_240101.dsl.gz", "250202"))
		assertEquals("https://example.org/d/en_250202.dsl", DictionaryUrlUtils.applyDate("https://example.org/d/en_{DATE}.dsl", "250202"))
		assertEquals("https://example.org/d/en.dsl", DictionaryUrlUtils.applyDate("https://example.org/d/en.dsl", "250202"))
		// buildDatedPath returns only the file name part with the date filled in.
		assertEquals("en_250202.dsl.gz", DictionaryUrlUtils.buildDatedPath("https://example.org/d/en_{DATE}.dsl.gz", "250202"))
	}

	@Test
	fun dictionaryNamesAndMatchingFollowTheDatePrefix() {
		// The name is the file name before the date or placeholder and before the extensions;
		// enru.dsl.dz keeps its whole stem, and .dsl, with an empty stem, gives null.
		assertEquals("en_ru", DictionaryUrlUtils.getDictionaryName("https://example.org/en_ru_{DATE}.dsl.dz"))
		assertEquals("en", DictionaryUrlUtils.getDictionaryName("en_240101.dsl.dz"))
		assertEquals("enru", DictionaryUrlUtils.getDictionaryName("enru.dsl.dz"))
		assertNull(DictionaryUrlUtils.getDictionaryName(".dsl"))

		// Matching ignores case and treats underscore and hyphen alike. It accepts .dsl, .dsl.gz
		// and .dsl.dz as the same and allows the undated form of a dated name. A four-digit date
		// does not count as a date, and a dated file does not match an undated URL.
		assertTrue(DictionaryUrlUtils.matchesFileName("https://example.org/en_ru_{DATE}.dsl.dz", "en_ru_250101.dsl.dz"))
		assertTrue(DictionaryUrlUtils.matchesFileName("https://example.org/en_ru_240101.dsl.gz", "EN_RU-250101.dsl"))
		assertTrue(DictionaryUrlUtils.matchesFileName("https://example.org/en_ru_{DATE}.dsl.dz", "en_ru.dsl.dz"))
		assertFalse(DictionaryUrlUtils.matchesFileName("https://example.org/en_ru_{DATE}.dsl.dz", "en_ru_2501.dsl.dz"))
		assertTrue(DictionaryUrlUtils.matchesFileName("https://example.org/en_ru.dsl.gz", "en_ru.dsl.dz"))
		assertFalse(DictionaryUrlUtils.matchesFileName("https://example.org/en_ru.dsl.gz", "en_ru_250101.dsl.dz"))
	}
}
