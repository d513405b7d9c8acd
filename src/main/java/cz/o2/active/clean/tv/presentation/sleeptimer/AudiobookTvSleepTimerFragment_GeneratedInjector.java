/*
 * Entry point installed in FragmentComponent; Hilt_AudiobookTvSleepTimerFragment casts its
 * fragment component to this type and calls inject from onAttach.
 */
package cz.o2.active.clean.tv.presentation.sleeptimer;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AudiobookTvSleepTimerFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface AudiobookTvSleepTimerFragment_GeneratedInjector {
  void inject(AudiobookTvSleepTimerFragment audiobookTvSleepTimerFragment);
}
