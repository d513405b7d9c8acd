package com.gardenex.kit.common.di

import android.content.Context
import android.content.SharedPreferences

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
public class KitCommonSingletonModule_Companion_ProvideApplicationSharedPreferencesFactory :
        Factory<SharedPreferences> {
    override fun get(): SharedPreferences =
            provideApplicationSharedPreferences(context = TODO())

    public companion object {
        @JvmStatic
        public fun provideApplicationSharedPreferences(context: Context): SharedPreferences =
                KitCommonSingletonModule.provideApplicationSharedPreferences(context =
                context)
    }
}
