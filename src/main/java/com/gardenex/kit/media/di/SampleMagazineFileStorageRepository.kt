package com.gardenex.kit.media.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Used for annotating [FileStorageRepository] instance that is used for sample magazine downloader
 * use cases.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class SampleMagazineFileStorageRepository
