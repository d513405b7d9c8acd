/*
 * Empty Dagger module that declares no bindings, marked for Hilt's SingletonComponent and tied by
 * OriginatingElement to AudiobookDataMigrationSingletonModule.
 */
package com.gardenex.audiobooks.player.migration.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = AudiobookDataMigrationSingletonModule.class
)
@InstallIn({SingletonComponent.class})
@Module
public final class HiltWrapper_AudiobookDataMigrationSingletonModule {
}
