/*
 * Entry point installed in FragmentComponent; Hilt_PlaybackSpeedTvFragment casts its component to
 * this interface to call inject on the subclass.
 */
package cz.o2.active.clean.tv.presentation.speed;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PlaybackSpeedTvFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PlaybackSpeedTvFragment_GeneratedInjector {
  void inject(PlaybackSpeedTvFragment playbackSpeedTvFragment);
}
