/*
 * Empty Dagger module that Hilt installs in the ActivityComponent, which is created for each
 * Activity. OriginatingElement records AudiobookPlayerActivityModule as its originating class.
 */
package com.gardenex.audiobooks.player.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;

@InstallIn(ActivityComponent.class)
@Module
@OriginatingElement(
    topLevelClass = AudiobookPlayerActivityModule.class
)
public final class HiltWrapper_AudiobookPlayerActivityModule {
}
