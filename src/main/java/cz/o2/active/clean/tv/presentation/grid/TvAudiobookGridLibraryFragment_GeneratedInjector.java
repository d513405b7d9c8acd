/*
 * Hilt entry point installed in FragmentComponent; Hilt_TvAudiobookGridLibraryFragment casts its
 * component to this interface and calls inject once, on the first attach.
 */
package cz.o2.active.clean.tv.presentation.grid;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TvAudiobookGridLibraryFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TvAudiobookGridLibraryFragment_GeneratedInjector {
  void inject(TvAudiobookGridLibraryFragment tvAudiobookGridLibraryFragment);
}
