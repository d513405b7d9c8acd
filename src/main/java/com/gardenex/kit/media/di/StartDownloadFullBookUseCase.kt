package com.gardenex.kit.media.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Used for annotating the use case instance that downloads
 * full book content.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class StartDownloadFullBookUseCase
