package com.gardenex.kit.media.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Used for annotating [StartDownloadMagazineMediaItemUseCaseImpl] instance that downloads
 * full magazine content.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class StartDownloadFullMagazineUseCase
