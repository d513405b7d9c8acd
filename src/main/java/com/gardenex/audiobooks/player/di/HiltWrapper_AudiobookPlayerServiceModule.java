/*
 * Empty Dagger module that Hilt installs in the ServiceComponent, which is scoped to one Service.
 * OriginatingElement names AudiobookPlayerServiceModule as its originating class.
 */
package com.gardenex.audiobooks.player.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;

@InstallIn(ServiceComponent.class)
@Module
@OriginatingElement(
    topLevelClass = AudiobookPlayerServiceModule.class
)
public final class HiltWrapper_AudiobookPlayerServiceModule {
}
