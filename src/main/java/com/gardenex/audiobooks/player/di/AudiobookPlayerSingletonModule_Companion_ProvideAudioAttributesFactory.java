package com.gardenex.audiobooks.player.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Supplies the AudioAttributes for the player. Only the two builder fields set below are changed
 * from a new builder's initial values.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudiobookPlayerSingletonModule_Companion_ProvideAudioAttributesFactory implements Factory {
  @Override
  public final Object get() {
    // A fresh builder is made on every call, so no earlier call can leak settings into this one.
    // The builder is local and dropped after this call, so the returned attributes cannot be
    // changed through it.
    return AudiobookPlayerSingletonModule.Companion.provideAudioAttributes();
  }

  public static final class InstanceHolder {
    static {
      new AudiobookPlayerSingletonModule_Companion_ProvideAudioAttributesFactory();
    }
  }
}
