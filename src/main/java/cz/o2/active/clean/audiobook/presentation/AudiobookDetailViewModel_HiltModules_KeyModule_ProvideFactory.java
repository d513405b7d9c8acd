/*
 * Dagger factory for the Boolean that the key module provides. It always returns Boolean.TRUE and
 * is shared through a single static instance.
 */
package cz.o2.active.clean.audiobook.presentation;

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
public final class AudiobookDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  // Created when this holder class is first touched, so every caller gets the same stateless
  // factory.
  public static final class InstanceHolder {
    static final AudiobookDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AudiobookDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
