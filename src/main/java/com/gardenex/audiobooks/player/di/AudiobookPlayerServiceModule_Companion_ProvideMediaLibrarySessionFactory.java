/*
 * Implements Dagger's Factory interface with its get() method. Its ScopeMetadata and
 * QualifierMetadata carry no values, so this binding names no scope and no qualifier.
 */
package com.gardenex.audiobooks.player.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AudiobookPlayerServiceModule_Companion_ProvideMediaLibrarySessionFactory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
