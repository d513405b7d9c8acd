package com.gardenex.audiobooks.player.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualifier for [androidx.media3.datasource.DataSource.Factory] for resolvable http data source.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class AudiobookPlayerResolvingHttpDataSourceFactory
