package com.gardenex.kit.common.di

import android.app.ActivityManager
import android.content.Context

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
public class KitCommonSingletonModule_Companion_ProvideActivityManagerFactory : Factory<ActivityManager> {
    override fun get(): ActivityManager = provideActivityManager(context = TODO())

    public companion object {
        @JvmStatic
        public fun provideActivityManager(context: Context): ActivityManager =
            KitCommonSingletonModule.provideActivityManager(context = context)
    }
}
