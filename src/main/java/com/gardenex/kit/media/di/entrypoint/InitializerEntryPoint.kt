package com.gardenex.kit.media.di.entrypoint

import com.gardenex.kit.media.domain.audiobook.observer.AudiobookTracksDownloadStatesObserver
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Media Kit Hilt entry point interface. It has functions for initializers.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface InitializerEntryPoint {

    /**
     * Provides instance of [AudiobookTracksDownloadStatesObserver] which is used in initializer
     * to initialize observer.
     */
    fun getAudiobookTracksDownloadStatesObserver(): AudiobookTracksDownloadStatesObserver
}
