/*
 * Keeps one boolean as an in-memory StateFlow backed by the application SharedPreferences, so the
 * value survives restarts and starts as true when nothing is stored. observePlaying returns the
 * same flow that setPlaying writes. The flow is updated before the preference is written, so
 * collectors see the change at once.
 */
package com.gardenex.kit.media.data.audiobook.local

import android.content.SharedPreferences
import androidx.core.content.edit
import com.gardenex.kit.common.di.ApplicationSharedPreferences
import com.gardenex.kit.media.domain.audiobook.local.AudiobookPlayerMediaKitLocalDataSource
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

private const val PLAYER_IS_CLOSED_KEY = "audiobookPlayer.isClosed"

class AudiobookPlayerMediaKitLocalDataSourceImpl @Inject constructor(
    @ApplicationSharedPreferences private val sharedPreferences: SharedPreferences,
) : AudiobookPlayerMediaKitLocalDataSource {

    /**
     * The stored value is read only here, at construction; later reads come from the flow.
     */
    private val isClosedFlow: MutableStateFlow<Boolean> = MutableStateFlow(sharedPreferences.getBoolean(PLAYER_IS_CLOSED_KEY, true))

    override fun observePlaying(): StateFlow<Boolean> = isClosedFlow

    override fun setPlaying(playing: Boolean) {
        // An unchanged value returns early, so repeated calls emit nothing and write no
        // preference.
        if (isClosedFlow.value == playing) return

        isClosedFlow.value = playing
        // The core-ktx edit applies the change asynchronously by default.
        sharedPreferences.edit {
            putBoolean(PLAYER_IS_CLOSED_KEY, playing)
        }
    }
}
