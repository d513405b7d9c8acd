/*
 * Gives Dagger a MembersInjector for AudiobookPlayerFragment whose injectMembers sets nothing on
 * the instance it receives.
 */
package cz.o2.active.clean.audiobook.presentation.fragment.player;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AudiobookPlayerFragment_MembersInjector implements MembersInjector<AudiobookPlayerFragment> {
  @Override
  public void injectMembers(AudiobookPlayerFragment instance) {
  }
}
