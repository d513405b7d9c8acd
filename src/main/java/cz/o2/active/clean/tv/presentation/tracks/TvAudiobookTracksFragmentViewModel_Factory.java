/*
 * Dagger Factory type for TvAudiobookTracksFragmentViewModel. Its get never returns an instance:
 * throw null raises a NullPointerException on every call.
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
public final class TvAudiobookTracksFragmentViewModel_Factory implements Factory<TvAudiobookTracksFragmentViewModel> {
  @Override
  public TvAudiobookTracksFragmentViewModel get() {
    throw null;
  }
}
