/*
 * Qualifier annotation separating one URL provider binding from others.
 */
package com.gardenex.kit.media.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class DefaultMediaItemFullFileUrlProvider
