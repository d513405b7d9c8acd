/*
 * MembersInjector for the audiobook player activity base class; injectMembers has an empty body
 * and sets no fields on the instance it is given.
 */
package com.gardenex.kit.media.presentation.audiobook.activity.player;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class AudiobookPlayerBaseAbstractActivity_MembersInjector implements MembersInjector<AudiobookPlayerBaseAbstractActivity> {
  @Override
  public void injectMembers(AudiobookPlayerBaseAbstractActivity instance) {
  }
}
