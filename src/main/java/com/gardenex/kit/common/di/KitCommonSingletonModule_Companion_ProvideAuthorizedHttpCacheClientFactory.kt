package com.gardenex.kit.common.di

import com.gardenex.kit.common.domain.network.HttpClientCacheStorage
import com.gardenex.kit.common.domain.network.HttpClientDataProvider

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import io.ktor.client.HttpClient

import javax.annotation.processing.Generated

import kotlinx.serialization.ExperimentalSerializationApi

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
@Suppress(
    "KotlinInternal", "KotlinInternalInJava",
    "cast", "deprecation", "nullness:initialization.field.uninitialized"
)
public class KitCommonSingletonModule_Companion_ProvideAuthorizedHttpCacheClientFactory :
        Factory<HttpClient> {
    override fun get(): HttpClient = provideAuthorizedHttpCacheClient(provider = TODO(), storage =
            TODO())

    public companion object {
        @JvmStatic
        @OptIn(ExperimentalSerializationApi::class)
        public fun provideAuthorizedHttpCacheClient(
            provider: HttpClientDataProvider,
            storage: HttpClientCacheStorage
        ): HttpClient =
            KitCommonSingletonModule.provideAuthorizedHttpCacheClient(provider =
                    provider, storage = storage)
    }
}
