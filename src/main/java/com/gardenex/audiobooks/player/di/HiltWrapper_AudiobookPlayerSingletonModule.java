/*
 * Empty Dagger module installed by Hilt in the SingletonComponent, which lives for the whole
 * application. OriginatingElement records AudiobookPlayerSingletonModule as its originating class.
 */
package com.gardenex.audiobooks.player.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.codegen.OriginatingElement;

@InstallIn(SingletonComponent.class)
@Module
@OriginatingElement(
    topLevelClass = AudiobookPlayerSingletonModule.class
)
public final class HiltWrapper_AudiobookPlayerSingletonModule {
}
