/*
 * Gives Dagger a MembersInjector for AudiobookDetailInfoFragment whose injectMembers sets nothing
 * on the instance it receives.
 */
package cz.o2.active.clean.audiobook.presentation.detail.info;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AudiobookDetailInfoFragment_MembersInjector implements MembersInjector<AudiobookDetailInfoFragment> {
  @Override
  public void injectMembers(AudiobookDetailInfoFragment instance) {
  }
}
