/*
 * Qualifier naming the binding from BookModule.provideIsBookDownloadedUseCase.
 */
package com.gardenex.kit.media.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IsFullBookDownloadedUseCase
