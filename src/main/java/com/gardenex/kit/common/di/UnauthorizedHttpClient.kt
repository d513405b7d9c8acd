/*
 * Qualifier for the HttpClient built by buildHttpClient rather than the authorized builder.
 */
package com.gardenex.kit.common.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class UnauthorizedHttpClient
