/*
 * Qualifier for the authorized HttpClient that also has an HttpCache installed.
 */
package com.gardenex.kit.common.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AuthorizedHttpCacheClient
