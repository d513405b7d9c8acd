package com.gardenex.kit.common.di

import android.content.Context

import com.gardenex.kit.common.model.Device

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
public class KitCommonSingletonModule_Companion_ProvideDeviceFactory : Factory<Device> {
    override fun get(): Device = provideDevice(context = TODO())

    public companion object {
        @JvmStatic
        public fun provideDevice(context: Context): Device =
            checkNotNull(KitCommonSingletonModule.provideDevice(context = context)) {
                "Cannot return null from a non-@Nullable @Provides method"
            }
    }
}
