/*
 * Closed set of countries, each a data object singleton carrying a country code. Some codes are
 * read from java.util.Locale constants and the rest are written out. Because the hierarchy is
 * sealed, a when over LocaleCountry can list every case without an else branch. Data objects
 * compare equal by identity and print their own names.
 */
package com.gardenex.kit.common.model.locale

import java.util.Locale

sealed class LocaleCountry(val countryCode: String) {

    companion object

    data object Czechia : LocaleCountry(countryCode = "CZ")
    data object Slovakia : LocaleCountry(countryCode = "SK")

    data object China : LocaleCountry(countryCode = Locale.CHINA.country)
    data object France : LocaleCountry(countryCode = Locale.FRANCE.country)
    data object Germany : LocaleCountry(countryCode = Locale.GERMANY.country)
    data object Italy : LocaleCountry(countryCode = Locale.ITALY.country)
    data object US : LocaleCountry(countryCode = Locale.US.country)

    data object Netherlands : LocaleCountry(countryCode = "NL")
    data object Hungary : LocaleCountry(countryCode = "HU")
    data object Poland : LocaleCountry(countryCode = "PL")
    data object Russia : LocaleCountry(countryCode = "RU")
    data object Spain : LocaleCountry(countryCode = "ES")

    data object Other : LocaleCountry(countryCode = "")
}
