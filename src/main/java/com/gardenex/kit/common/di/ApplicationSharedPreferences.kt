/*
 * Qualifier for the app-wide SharedPreferences binding, keeping it apart from other
 * SharedPreferences.
 */
package com.gardenex.kit.common.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ApplicationSharedPreferences
