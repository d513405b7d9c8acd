package com.gardenex.kit.common.di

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
public class KitCommonSingletonModule_Companion_ProvideAuthorizedHttpClientFactory :
        Factory<HttpClient> {
    override fun get(): HttpClient = provideAuthorizedHttpClient(provider = TODO())

    public companion object {
        @JvmStatic
        @OptIn(ExperimentalSerializationApi::class)
        public fun provideAuthorizedHttpClient(provider: HttpClientDataProvider): HttpClient =
            KitCommonSingletonModule.provideAuthorizedHttpClient(provider = provider)
    }
}
