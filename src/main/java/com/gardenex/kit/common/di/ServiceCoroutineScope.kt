/*
 * Qualifier for the CoroutineScope that lives and ends with the current service.
 */
package com.gardenex.kit.common.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ServiceCoroutineScope
