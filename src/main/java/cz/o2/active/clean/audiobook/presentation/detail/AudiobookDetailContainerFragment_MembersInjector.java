/*
 * Dagger members injector for AudiobookDetailContainerFragment whose injectMembers has no field
 * assignments.
 */
package cz.o2.active.clean.audiobook.presentation.detail;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AudiobookDetailContainerFragment_MembersInjector implements MembersInjector<AudiobookDetailContainerFragment> {
  // Nothing is injected here, so the call has no effect on the fragment.
  @Override
  public void injectMembers(AudiobookDetailContainerFragment instance) {
  }
}
