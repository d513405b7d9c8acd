package com.gardenex.audiobooks.player.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifier for the player's media controller provided from an activity.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class AudiobookPlayerMediaControllerActivityProvider
