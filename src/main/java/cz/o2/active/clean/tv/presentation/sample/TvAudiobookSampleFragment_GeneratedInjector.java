/*
 * Entry point installed in FragmentComponent, so the fragment component implements it and
 * Hilt_TvAudiobookSampleFragment can cast that component here and call inject.
 */
package cz.o2.active.clean.tv.presentation.sample;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TvAudiobookSampleFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TvAudiobookSampleFragment_GeneratedInjector {
  void inject(TvAudiobookSampleFragment tvAudiobookSampleFragment);
}
