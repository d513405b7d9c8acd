/*
 * Qualifier naming the binding from MagazineModule.provideGetMagazineUseCase.
 */
package com.gardenex.kit.media.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class GetMagazineUseCase
