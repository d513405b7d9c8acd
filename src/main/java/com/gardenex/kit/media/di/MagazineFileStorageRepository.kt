/*
 * Qualifier that MagazineModule uses to pick the magazine FileStorageRepository.
 */
package com.gardenex.kit.media.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MagazineFileStorageRepository
