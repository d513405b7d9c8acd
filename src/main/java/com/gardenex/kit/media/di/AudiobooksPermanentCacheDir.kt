/*
 * Qualifier annotation that tells apart bindings of the same type.
 */
package com.gardenex.kit.media.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AudiobooksPermanentCacheDir
