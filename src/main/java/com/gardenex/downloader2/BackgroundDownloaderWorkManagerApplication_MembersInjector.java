/*
 * Dagger members injector for BackgroundDownloaderWorkManagerApplication; injectMembers has an
 * empty body, so calling it assigns nothing on the application instance.
 */
package com.gardenex.downloader2;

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
public final class BackgroundDownloaderWorkManagerApplication_MembersInjector implements MembersInjector<BackgroundDownloaderWorkManagerApplication> {
  @Override
  public void injectMembers(BackgroundDownloaderWorkManagerApplication instance) {
  }
}
