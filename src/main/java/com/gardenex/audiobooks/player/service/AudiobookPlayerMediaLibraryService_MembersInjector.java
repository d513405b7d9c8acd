/*
 * Dagger members injector for AudiobookPlayerMediaLibraryService; injectMembers has an empty body,
 * so calling it sets nothing on the instance it receives.
 */
package com.gardenex.audiobooks.player.service;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AudiobookPlayerMediaLibraryService_MembersInjector implements MembersInjector<AudiobookPlayerMediaLibraryService> {
  @Override
  public void injectMembers(AudiobookPlayerMediaLibraryService instance) {
  }
}
