/*
 * Supplies the Boolean for the screen view model's Hilt key module; get() takes no inputs and
 * returns the shared Boolean.TRUE constant on every call.
 */
package cz.o2.active.clean.audiobook.presentation.viewmodel.player;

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
public final class AudiobookPlayerScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  // Holds one shared factory, created on first use of this holder class; the factory keeps no
  // state.
  public static final class InstanceHolder {
    static final AudiobookPlayerScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE =
        new AudiobookPlayerScreenViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
