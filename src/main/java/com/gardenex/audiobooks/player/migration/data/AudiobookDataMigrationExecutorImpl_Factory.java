/*
 * Dagger factory for the migration executor, built on the raw Factory type, which is why unchecked
 * and rawtypes warnings are suppressed; its get() hands back no instance to any caller.
 */
package com.gardenex.audiobooks.player.migration.data;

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
        "KotlinInternalInJava",
        "cast"
})
public final class AudiobookDataMigrationExecutorImpl_Factory implements Factory {
  @Override
  public final Object get() {
    // Always throws a NullPointerException.
    throw null;
  }
}
