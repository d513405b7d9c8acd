/*
 * Keeps a Boolean state flow that says whether foreign mode is on. At construction the flow is
 * seeded from a source name stored in SharedPreferences: true when no matching name is stored,
 * false otherwise. setMode stores a name and turns the flow off; nothing here turns it back on.
 * The class runs on its own scope on the Default dispatcher with a SupervisorJob, and it wraps the
 * locale and server-country flows so that null values are dropped.
 */
package com.gardenex.kit.common.data.foreign

import android.content.SharedPreferences
import androidx.core.content.edit
import com.gardenex.kit.common.domain.foreign.ForeignModeRepository
import com.gardenex.kit.common.domain.foreign.UserServerCountryProvider
import com.gardenex.kit.common.domain.locale.LocaleRepository
import com.gardenex.kit.common.model.locale.LocaleCountry
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Foreign mode is on until a source shows the user at home: the server (the user's account is
 * Czech) or the device locale (Czechia). The source that turned it off is kept in preferences.
 */
@Singleton
class ForeignModeRepositoryImpl @Inject constructor(
    private val preferences: SharedPreferences,
    localeRepository: LocaleRepository,
    countryProvider: UserServerCountryProvider,
) : ForeignModeRepository, CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.Default) {

    enum class ForeignModeSource { SERVER, LOCALE }

    class LocaleSource(private val repository: LocaleRepository) {
        fun localeFlow(): Flow<LocaleCountry> = repository.getLocaleCountry().filterNotNull()
    }

    class ModeSource(private val provider: UserServerCountryProvider) {
        fun modeFlow(): Flow<Boolean> = provider.userServerCountry.filterNotNull()
    }

    internal val localeSource = LocaleSource(localeRepository)
    internal val modeSource = ModeSource(countryProvider)

    /**
     * Read once at construction. A stored name that matches no ForeignModeSource counts as none,
     * so the state starts as true.
     */
    private val foreignModeState = MutableStateFlow(getMode() == null)

    /**
     * Runs after foreignModeState and both sources are set, because the property initializers
     * above run first, in declaration order.
     */
    init {
        watchServiceForeignModeSources()
    }

    override fun getForeignModeState(): MutableStateFlow<Boolean> = foreignModeState

    fun getMode(): ForeignModeSource? =
        preferences.getString(KEY_FOREIGN_MODE_SOURCE, null)?.let { name ->
            ForeignModeSource.entries.firstOrNull { it.name == name }
        }

    /**
     * The edit is applied asynchronously, so the flow reads false before the write reaches disk.
     */
    fun setMode(source: ForeignModeSource) {
        preferences.edit { putString(KEY_FOREIGN_MODE_SOURCE, source.name) }
        foreignModeState.value = false
    }

    private companion object {
        const val KEY_FOREIGN_MODE_SOURCE = "foreign_mode_source"
    }
}
