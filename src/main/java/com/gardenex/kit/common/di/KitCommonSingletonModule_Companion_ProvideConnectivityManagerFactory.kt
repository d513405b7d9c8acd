package com.gardenex.kit.common.di

import android.content.Context
import android.net.ConnectivityManager

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

import javax.annotation.processing.Generated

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
public class KitCommonSingletonModule_Companion_ProvideConnectivityManagerFactory :
        Factory<ConnectivityManager> {
    override fun get(): ConnectivityManager = provideConnectivityManager(context = TODO())

    public companion object {
        @JvmStatic
        public fun provideConnectivityManager(context: Context): ConnectivityManager =
            KitCommonSingletonModule.provideConnectivityManager(context = context)
    }
}
