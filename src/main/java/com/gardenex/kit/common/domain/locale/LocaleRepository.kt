package com.gardenex.kit.common.domain.locale

import com.gardenex.kit.common.model.locale.LocaleCountry

import kotlinx.coroutines.flow.StateFlow

/**
 * Provides access to public information about [LocaleRepository] states.
 */
interface LocaleRepository {
    /**
     * @see LocaleCountry
     */
    fun getLocaleCountry(): StateFlow<LocaleCountry?>

    /**
     * Checks if country is set and locale updated.
     *
     * @return true if country is selected
     */
    fun isLocaleSelected(): Boolean

    /**
     * Takes a non-null country, so a selection cannot be cleared through this interface.
     */
    fun setLocaleCountry(localeCountry: LocaleCountry)
}
