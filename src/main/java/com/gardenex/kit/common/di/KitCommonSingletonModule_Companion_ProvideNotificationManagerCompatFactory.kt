package com.gardenex.kit.common.di

import android.content.Context

import androidx.core.app.NotificationManagerCompat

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
public class KitCommonSingletonModule_Companion_ProvideNotificationManagerCompatFactory :
        Factory<NotificationManagerCompat> {
    override fun get(): NotificationManagerCompat = provideNotificationManagerCompat(context =
            TODO())

    public companion object {
        @JvmStatic
        public fun provideNotificationManagerCompat(context: Context): NotificationManagerCompat =
            KitCommonSingletonModule.provideNotificationManagerCompat(context =
                    context)
    }
}
