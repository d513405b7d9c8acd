/*
 * injectMembers leaves the given TvAudiobookSampleFragment untouched, so calling it on any
 * instance, null included, has no effect.
 */
package cz.o2.active.clean.tv.presentation.sample;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class TvAudiobookSampleFragment_MembersInjector implements MembersInjector<TvAudiobookSampleFragment> {
  // No members to inject.
  @Override
  public void injectMembers(TvAudiobookSampleFragment instance) {
  }
}
