/*
 * Fragment-component entry point for TvAudiobookTracksFragment. Because it declares no inject
 * method, the base fragment's onAttach only casts the component to it.
 */
package cz.o2.active.clean.tv.presentation.tracks;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TvAudiobookTracksFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TvAudiobookTracksFragment_GeneratedInjector {
}
