/*
 * Qualifier naming the binding from MagazineModule.provideIsSampleMagazineDownloadedUseCase.
 */
package com.gardenex.kit.media.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class IsSampleMagazineDownloadedUseCase
