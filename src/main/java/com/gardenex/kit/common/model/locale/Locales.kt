package com.gardenex.kit.common.model.locale

import java.util.Locale

/**
 * [Locale] constants for the supported locales.
 */
object Locales {

    /**
     * Czech, Hungarian, Dutch, Polish, Russian, Slovak and Spanish have no java.util.Locale
     * constant, so they are built from language and country codes; the others reuse JDK constants.
     */
    @JvmField
    val CZECH = Locale(LocaleLanguage.CS, LocaleCountry.Czechia.code)

    @JvmField
    val US: Locale = Locale.US

    @JvmField
    val FRANCE: Locale = Locale.FRANCE

    @JvmField
    val GERMANY: Locale = Locale.GERMANY

    @JvmField
    val HUNGARY = Locale(LocaleLanguage.HU, LocaleCountry.Hungary.code)

    @JvmField
    val CHINA: Locale = Locale.CHINA

    @JvmField
    val ITALY: Locale = Locale.ITALY

    @JvmField
    val NETHERLANDS = Locale(LocaleLanguage.NL, LocaleCountry.Netherlands.code)

    @JvmField
    val POLISH = Locale(LocaleLanguage.PL, LocaleCountry.Poland.code)

    @JvmField
    val RUSSIAN = Locale(LocaleLanguage.RU, LocaleCountry.Russia.code)

    @JvmField
    val SLOVAK = Locale(LocaleLanguage.SK, LocaleCountry.Slovakia.code)

    @JvmField
    val SPANISH = Locale(LocaleLanguage.ES, LocaleCountry.Spain.code)

    @JvmField
    val UK: Locale = Locale.UK
}
