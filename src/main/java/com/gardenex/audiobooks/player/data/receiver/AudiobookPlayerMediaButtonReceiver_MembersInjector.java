/*
 * Declares the Dagger members injector for AudiobookPlayerMediaButtonReceiver, marked
 * Dagger-generated with qualifier metadata; its single method, injectMembers, receives the
 * receiver instance.
 */
package com.gardenex.audiobooks.player.data.receiver;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudiobookPlayerMediaButtonReceiver_MembersInjector implements MembersInjector<AudiobookPlayerMediaButtonReceiver> {
  @Override
  public void injectMembers(AudiobookPlayerMediaButtonReceiver instance) {
    throw null;
  }
}
