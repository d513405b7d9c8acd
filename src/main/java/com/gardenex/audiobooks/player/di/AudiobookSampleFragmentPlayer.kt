package com.gardenex.audiobooks.player.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifier for the sample player used in fragments.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class AudiobookSampleFragmentPlayer
