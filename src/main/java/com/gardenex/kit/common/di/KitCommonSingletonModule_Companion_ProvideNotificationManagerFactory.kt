package com.gardenex.kit.common.di

import android.app.NotificationManager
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
    "cast", "deprecation", "nullReturnValue", "nullness:initialization.field.uninitialized"
)
public class KitCommonSingletonModule_Companion_ProvideNotificationManagerFactory :
        Factory<NotificationManager> {
    override fun get(): NotificationManager = provideNotificationManager(context = TODO())

    public companion object {
        @JvmStatic
        public fun provideNotificationManager(context: Context): NotificationManager =
            KitCommonSingletonModule.provideNotificationManager(context = context)
    }
}
