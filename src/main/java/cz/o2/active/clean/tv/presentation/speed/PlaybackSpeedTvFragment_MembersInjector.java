/*
 * injectMembers does nothing with the given PlaybackSpeedTvFragment, so any instance, or null,
 * passes through unchanged.
 */
package cz.o2.active.clean.tv.presentation.speed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class PlaybackSpeedTvFragment_MembersInjector implements MembersInjector<PlaybackSpeedTvFragment> {
  // No members to inject.
  @Override
  public void injectMembers(PlaybackSpeedTvFragment instance) {
  }
}
