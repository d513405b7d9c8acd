package com.gardenex.audiobooks.player.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifier for the player's permanent cache.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class AudiobookPlayerPermanentCache
