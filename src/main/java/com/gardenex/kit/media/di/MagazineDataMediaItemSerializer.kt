/*
 * Qualifier MagazineModule places on its MediaItemPersistentDataRepository download-check
 * parameters.
 */
package com.gardenex.kit.media.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class MagazineDataMediaItemSerializer
