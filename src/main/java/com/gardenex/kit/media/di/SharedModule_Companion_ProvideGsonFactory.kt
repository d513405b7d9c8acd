/*
 * Dagger factory for the Gson binding: get() and the static provideGson both delegate to
 * SharedModule.provideGson, which returns the lazily created instance kept in Tools.gson, so
 * repeated calls yield the same object unless that field is replaced.
 */
package com.gardenex.kit.media.di

import com.google.gson.Gson
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@Suppress(
    names = ["KotlinInternal", "KotlinInternalInJava", "RedundantVisibilityModifier", "RemoveRedundantQualifierName", "Unused"]
)
public class SharedModule_Companion_ProvideGsonFactory : Factory<Gson> {
  override public fun `get`(): Gson = provideGson()

  public companion object {
    @JvmStatic
    private val INSTANCE: SharedModule_Companion_ProvideGsonFactory =
        SharedModule_Companion_ProvideGsonFactory()

    /**
     * Gets the instance of media kit gson.
     */
    @JvmStatic
    public fun provideGson(): Gson = SharedModule.provideGson()
  }
}
