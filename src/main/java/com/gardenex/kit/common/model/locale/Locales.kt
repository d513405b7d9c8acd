/*
 * Exposes a fixed set of Locale values as Java static fields through @JvmField. Most reuse the
 * JDK's built-in constants, and the rest are built from a language and a country code.
 */
package com.gardenex.kit.common.model.locale

import java.util.Locale

/**
 * [Locale] constants for the supported locales.
 */
object Locales {

    /**
     * Built with the two-argument Locale constructor, so it carries a language and a country but
     * no variant.
     */
    @JvmField
    val CZECH = Locale(LocaleLanguage.czech, LocaleCountry.Czechia.countryCode)

    @JvmField
    val US: Locale = Locale.US

    @JvmField
    val FRANCE: Locale = Locale.FRANCE

    @JvmField
    val GERMANY: Locale = Locale.GERMANY

    @JvmField
    val HUNGARY = Locale(LocaleLanguage.hungarian, LocaleCountry.Hungary.countryCode)

    @JvmField
    val CHINA: Locale = Locale.CHINA

    @JvmField
    val ITALY: Locale = Locale.ITALY

    @JvmField
    val NETHERLANDS = Locale(LocaleLanguage.dutch, LocaleCountry.Netherlands.countryCode)

    @JvmField
    val POLISH = Locale(LocaleLanguage.polish, LocaleCountry.Poland.countryCode)

    @JvmField
    val RUSSIAN = Locale(LocaleLanguage.russian, LocaleCountry.Russia.countryCode)

    @JvmField
    val SLOVAK = Locale(LocaleLanguage.slovak, LocaleCountry.Slovakia.countryCode)

    @JvmField
    val SPANISH = Locale(LocaleLanguage.spanish, LocaleCountry.Spain.countryCode)

    @JvmField
    val UK: Locale = Locale.UK
}
