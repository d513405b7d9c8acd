/*
 * Dagger Factory that supplies a TrackPositionSerializer built with its no-argument constructor.
 * The ScopeMetadata and QualifierMetadata annotations take no arguments, so no scope or qualifier
 * is named.
 */
package com.gardenex.audiobooks.player.di;

import com.gardenex.audiobooks.player.data.TrackPositionSerializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudiobookPlayerSingletonModule_Companion_ProvideTrackPositionSerializerFactory implements Factory {
  @Override
  public final Object get() {
    // Creates a new serializer on each call, and the factory keeps no instance of its own, so
    // repeated get() calls never hand back the same object.
    return new TrackPositionSerializer();
  }

  public static final class InstanceHolder {
    static {
      new AudiobookPlayerSingletonModule_Companion_ProvideTrackPositionSerializerFactory();
    }
  }
}
