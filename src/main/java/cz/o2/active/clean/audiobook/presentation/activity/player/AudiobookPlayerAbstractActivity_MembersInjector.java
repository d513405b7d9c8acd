/*
 * Dagger members injector for AudiobookPlayerAbstractActivity that injects nothing, because it has
 * no fields to fill.
 */
package cz.o2.active.clean.audiobook.presentation.activity.player;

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
public final class AudiobookPlayerAbstractActivity_MembersInjector implements MembersInjector<AudiobookPlayerAbstractActivity> {
  // An empty body, so calling this leaves the instance unchanged.
  @Override
  public void injectMembers(AudiobookPlayerAbstractActivity instance) {
  }
}
