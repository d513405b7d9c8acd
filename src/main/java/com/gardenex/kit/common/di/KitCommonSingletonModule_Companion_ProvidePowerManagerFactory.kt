package com.gardenex.kit.common.di

import android.content.Context
import android.os.PowerManager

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
public class KitCommonSingletonModule_Companion_ProvidePowerManagerFactory : Factory<PowerManager>
        {
    override fun get(): PowerManager = providePowerManager(context = TODO())

    public companion object {
        @JvmStatic
        public fun providePowerManager(context: Context): PowerManager =
            KitCommonSingletonModule.providePowerManager(context = context)
    }
}
