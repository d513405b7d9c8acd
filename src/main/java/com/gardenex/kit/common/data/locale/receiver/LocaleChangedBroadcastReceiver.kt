/*
 * Listens for system locale-change broadcasts and stores the country read from the context in the
 * injected LocaleRepository, so anything observing its StateFlow gets the new value. The Hilt base
 * class fills localeRepository inside super.onReceive, so that call must run before the field is
 * used.
 */
package com.gardenex.kit.common.data.locale.receiver

import android.content.Context
import android.content.Intent
import com.gardenex.kit.common.domain.locale.LocaleRepository
import com.gardenex.kit.common.extension.getLocaleCountry
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LocaleChangedBroadcastReceiver : Hilt_LocaleChangedBroadcastReceiver() {

    @Inject
    lateinit var localeRepository: LocaleRepository
    
    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        // Only ACTION_LOCALE_CHANGED triggers an update; any other action returns without touching
        // the repository.
        if (intent.action != Intent.ACTION_LOCALE_CHANGED) return

        // onReceive returns at once, and the read-and-store step runs one second later in a new
        // main-thread scope.
        CoroutineScope(Dispatchers.Main).launch {
            // Wait a moment before reading the updated locale
            delay(1.seconds)
            localeRepository.setLocaleCountry(context.getLocaleCountry())
        }
    }
}
