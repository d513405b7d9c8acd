/*
 * Empty Dagger module that Hilt installs in the FragmentComponent, whose lifetime follows one
 * Fragment. OriginatingElement records AudiobookSamplePlayerFragmentModule as its originating
 * class.
 */
package com.gardenex.audiobooks.player.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;

@InstallIn(FragmentComponent.class)
@Module
@OriginatingElement(
    topLevelClass = AudiobookSamplePlayerFragmentModule.class
)
public final class HiltWrapper_AudiobookSamplePlayerFragmentModule {
}
