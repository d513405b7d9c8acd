/*
 * Dagger Factory that supplies a Media3 cast DefaultMediaItemConverter, the class that converts
 * between player media items and cast queue items. Its metadata annotations take no arguments, so
 * no scope or qualifier is named.
 */
package com.gardenex.audiobooks.player.di;

import androidx.media3.cast.DefaultMediaItemConverter;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudiobookCastPlayerSingletonModule_Companion_ProvideDefaultMediaItemConverterFactory implements Factory {
  @Override
  public final Object get() {
    // Builds a new converter on every call and keeps no reference to it, so two calls return two
    // distinct instances; nothing in this factory shares one between calls.
    return new DefaultMediaItemConverter();
  }

  public static final class InstanceHolder {
    static {
      new AudiobookCastPlayerSingletonModule_Companion_ProvideDefaultMediaItemConverterFactory();
    }
  }
}
