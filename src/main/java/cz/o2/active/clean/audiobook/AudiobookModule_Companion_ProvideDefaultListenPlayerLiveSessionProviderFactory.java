/*
 * Dagger Factory for the listen-player live session provider. Each get() call builds a fresh
 * DefaultListenPlayerLiveSessionProviderImpl, with no injected arguments and no caching between
 * calls.
 */
package cz.o2.active.clean.audiobook;

import cz.o2.active.clean.audiobook.data.DefaultListenPlayerLiveSessionProviderImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudiobookModule_Companion_ProvideDefaultListenPlayerLiveSessionProviderFactory implements Factory {
  @Override
  public final Object get() {
    return new DefaultListenPlayerLiveSessionProviderImpl();
  }

  public static final class InstanceHolder {
    static {
      // Runs once, when the JVM first initializes InstanceHolder, and constructs one factory at
      // that point.
      new AudiobookModule_Companion_ProvideDefaultListenPlayerLiveSessionProviderFactory();
    }
  }
}
