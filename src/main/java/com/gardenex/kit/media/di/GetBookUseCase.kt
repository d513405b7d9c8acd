/*
 * Qualifier naming the binding from BookModule.provideGetBookUseCase.
 */
package com.gardenex.kit.media.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class GetBookUseCase
