/*
 * Declares a Dagger-generated Factory carrying scope and qualifier metadata markers; implementing
 * the raw Factory type is why the warnings are suppressed.
 */
package com.gardenex.audiobooks.player.data.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AudiobookPlayerNotificationManagerImpl_Factory implements Factory {
  @Override
  public final Object get() {
    throw null;
  }
}
