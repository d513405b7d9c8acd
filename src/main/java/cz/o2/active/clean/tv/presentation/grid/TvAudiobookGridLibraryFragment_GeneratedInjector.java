package cz.o2.active.clean.tv.presentation.grid;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * onAttach casts the fragment component to this interface and calls inject with the fragment.
 */
@OriginatingElement
@GeneratedEntryPoint
@InstallIn
public interface TvAudiobookGridLibraryFragment_GeneratedInjector {
  void inject(TvAudiobookGridLibraryFragment tvAudiobookGridLibraryFragment);
}
