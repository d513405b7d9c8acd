/*
 * Qualifier annotation with binary retention, distinguishing bindings of one type.
 */
package com.gardenex.kit.media.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class BookMediaItemSerializer
