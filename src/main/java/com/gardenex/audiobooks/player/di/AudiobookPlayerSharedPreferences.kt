package com.gardenex.audiobooks.player.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifier for the audiobook player's [android.content.SharedPreferences].
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class AudiobookPlayerSharedPreferences
