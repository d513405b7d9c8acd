/*
 * injectMembers has an empty body, so passing any AudiobookTvSleepTimerFragment, or null, changes
 * nothing and cannot fail.
 */
package cz.o2.active.clean.tv.presentation.sleeptimer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class AudiobookTvSleepTimerFragment_MembersInjector implements MembersInjector<AudiobookTvSleepTimerFragment> {
  // No members to inject.
  @Override
  public void injectMembers(AudiobookTvSleepTimerFragment instance) {
  }
}
