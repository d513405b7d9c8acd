package com.gardenex.kit.media.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Used for annotating [StartDownloadMagazineMediaItemUseCaseImpl] instance that downloads
 * sample magazine content.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class StartDownloadSampleMagazineUseCase
