/*
 * Qualifier that BookModule uses to pick the book FileStorageRepository.
 */
package com.gardenex.kit.media.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class BookFileStorageRepository
