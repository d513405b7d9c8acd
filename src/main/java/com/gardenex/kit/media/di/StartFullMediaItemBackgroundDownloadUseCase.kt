package com.gardenex.kit.media.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Used for annotating [StartMediaItemBackgroundDownloadUseCaseImpl] instance that downloads
 * full media item content.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class StartFullMediaItemBackgroundDownloadUseCase
