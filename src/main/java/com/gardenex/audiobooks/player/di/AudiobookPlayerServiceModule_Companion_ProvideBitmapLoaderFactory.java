/*
 * Dagger Factory that supplies a Media3 session BitmapLoader. The ScopeMetadata and
 * QualifierMetadata annotations take no arguments, so no scope or qualifier is named for it.
 */
package com.gardenex.audiobooks.player.di;

import androidx.media3.session.CacheBitmapLoader;
import androidx.media3.session.SimpleBitmapLoader;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudiobookPlayerServiceModule_Companion_ProvideBitmapLoaderFactory implements Factory {
  @Override
  public final Object get() {
    // SimpleBitmapLoader does the loading, and CacheBitmapLoader sits in front of it so that a
    // repeated request can be answered from its cache; each call builds a new pair, so returned
    // loaders never share a cache.
    return new CacheBitmapLoader(new SimpleBitmapLoader());
  }

  public static final class InstanceHolder {
    static {
      new AudiobookPlayerServiceModule_Companion_ProvideBitmapLoaderFactory();
    }
  }
}
