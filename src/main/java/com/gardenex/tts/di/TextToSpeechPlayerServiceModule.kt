package com.gardenex.tts.di

import dagger.Module
import dagger.hilt.InstallIn

/**
 * Hilt module for BackgroundServiceComponent; it declares no bindings.
 */
@InstallIn(BackgroundServiceComponent::class)
@Module
public abstract class TextToSpeechPlayerServiceModule
