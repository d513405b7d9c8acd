/*
 * Qualifier naming the binding from MagazineModule.provideIsMagazineDownloadedUseCase.
 */
package com.gardenex.kit.media.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IsFullMagazineDownloadedUseCase
