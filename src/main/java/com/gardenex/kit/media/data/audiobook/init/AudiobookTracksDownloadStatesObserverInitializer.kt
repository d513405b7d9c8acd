/*
 * Runs through AndroidX App Startup to fetch the audiobook tracks download-states observer from a
 * Hilt entry point when the app starts. The observer is created without any explicit call from app
 * code, and this initializer depends on no other initializers.
 */
package com.gardenex.kit.media.data.audiobook.init

import android.content.Context
import androidx.startup.Initializer
import com.gardenex.kit.media.di.entrypoint.InitializerEntryPoint
import dagger.hilt.android.EntryPointAccessors

@Suppress("unused")
internal class AudiobookTracksDownloadStatesObserverInitializer : Initializer<Any> {

    override fun create(context: Context): Any {
        return EntryPointAccessors
            .fromApplication(context, InitializerEntryPoint::class.java)
            .getAudiobookTracksDownloadStatesObserver()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
