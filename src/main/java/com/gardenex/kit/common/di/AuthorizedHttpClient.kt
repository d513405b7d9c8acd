/*
 * Qualifier for the HttpClient built by buildAuthorizedHttpClient, with no response cache.
 */
package com.gardenex.kit.common.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class AuthorizedHttpClient
