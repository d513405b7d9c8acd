/*
 * Factory attached to KeyModule of TvAudiobookTracksFragmentViewModel. Each call to get returns
 * the constant Boolean.TRUE, with no inputs.
 */
package cz.o2.active.clean.tv.presentation.tracks;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class TvAudiobookTracksFragmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return Boolean.TRUE;
  }

  // The static block builds one factory when this holder class is initialized, but keeps no
  // reference to it.
  public static final class InstanceHolder {
    static {
      new TvAudiobookTracksFragmentViewModel_HiltModules_KeyModule_ProvideFactory();
    }
  }
}
