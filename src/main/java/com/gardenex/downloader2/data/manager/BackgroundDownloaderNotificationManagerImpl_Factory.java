/*
 * Implements Dagger's Factory contract for BackgroundDownloaderNotificationManagerImpl, so the
 * injection graph can ask for that type through get(); the factory holds no provider fields and
 * passes no dependencies on.
 */
package com.gardenex.downloader2.data.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackgroundDownloaderNotificationManagerImpl_Factory implements Factory<BackgroundDownloaderNotificationManagerImpl> {
  @Override
  public BackgroundDownloaderNotificationManagerImpl get() {
    throw null;
  }
}
