/*
 * Keeps the current locale country in a MutableStateFlow that is seeded from the application
 * context at construction. setLocaleCountry replaces the value, and getLocaleCountry hands out the
 * same flow read-only to observers.
 */
package com.gardenex.kit.common.data.locale.receiver

import android.content.Context
import com.gardenex.kit.common.domain.locale.LocaleRepository
import com.gardenex.kit.common.extension.getLocaleCountry
import com.gardenex.kit.common.model.locale.LocaleCountry
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class LocaleRepositoryImpl @Inject constructor(
    @ApplicationContext context: Context
) : LocaleRepository {

    private val localeCountry = MutableStateFlow(context.getLocaleCountry())

    override fun setLocaleCountry(localeCountry: LocaleCountry) {
        // StateFlow ignores a value equal to the current one, so setting the same country again
        // does not notify collectors.
        this.localeCountry.value = localeCountry
    }

    override fun getLocaleCountry(): StateFlow<LocaleCountry> {
        return localeCountry
    }

    override fun isLocaleSelected(): Boolean {
        // Returns true only for Czechia; every other country gives false.
        return localeCountry.value is LocaleCountry.Czechia
    }
}
