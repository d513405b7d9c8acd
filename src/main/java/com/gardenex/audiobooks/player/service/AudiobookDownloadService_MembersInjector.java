/*
 * Dagger members injector for AudiobookDownloadService whose injectMembers has an empty body, so
 * calling it leaves the instance exactly as it was.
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
public final class AudiobookDownloadService_MembersInjector implements MembersInjector<AudiobookDownloadService> {
  @Override
  public void injectMembers(AudiobookDownloadService instance) {
  }
}
