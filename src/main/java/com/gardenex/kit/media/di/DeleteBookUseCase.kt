/*
 * Qualifier annotation with binary retention for a use case binding.
 */
package com.gardenex.kit.media.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DeleteBookUseCase
