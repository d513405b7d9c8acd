/*
 * Dagger Factory whose get builds a new DefaultMediaItemSampleFileUrlProviderImpl on each call,
 * with no constructor arguments and no inputs from the graph. InstanceHolder keeps one factory in
 * a static field, created when that holder class is first initialised; one shared factory suffices
 * because it has no state.
 */
package com.gardenex.kit.media.di;

import com.gardenex.kit.media.data.shared.provider.DefaultMediaItemSampleFileUrlProviderImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SharedModule_Companion_ProvideDefaultMediaItemSampleFileUrlProviderFactory implements Factory {
  @Override
  public final Object get() {
    return new DefaultMediaItemSampleFileUrlProviderImpl();
  }

  public static final class InstanceHolder {
    private static final SharedModule_Companion_ProvideDefaultMediaItemSampleFileUrlProviderFactory INSTANCE = new SharedModule_Companion_ProvideDefaultMediaItemSampleFileUrlProviderFactory();
  }
}
