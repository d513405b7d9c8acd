package com.gardenex.audiobooks.player.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent

/**
 * Module for the audiobook player's activity scope.
 */
@InstallIn(ActivityComponent::class)
@Module
@Suppress("UnnecessaryAbstractClass")
abstract class AudiobookPlayerActivityModule {
    companion object
}
