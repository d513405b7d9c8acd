package com.gardenex.audiobooks.player.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent

/**
 * Module for the cast player inside the player service.
 */
@InstallIn(ServiceComponent::class)
@Module
@Suppress("UnnecessaryAbstractClass")
abstract class AudiobookCastPlayerServiceModule
