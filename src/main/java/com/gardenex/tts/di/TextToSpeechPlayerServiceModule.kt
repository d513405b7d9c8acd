package com.gardenex.tts.di

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ServiceComponent

/**
 * Hilt module for ServiceComponent; it declares no bindings.
 */
@InstallIn(ServiceComponent::class)
@Module
public abstract class TextToSpeechPlayerServiceModule
