/*
 * Supplies the Boolean for the container view model's Hilt key module; get() takes no inputs and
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
public final class AudiobookPlayerContainerFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  // Holds one shared factory, created on first use of the holder class; one instance suffices
  // because the factory keeps no state.
  public static final class InstanceHolder {
    static final AudiobookPlayerContainerFragmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE =
        new AudiobookPlayerContainerFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
