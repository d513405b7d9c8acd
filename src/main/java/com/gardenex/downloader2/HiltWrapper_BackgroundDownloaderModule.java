/*
 * Empty Dagger module for Hilt's SingletonComponent, tied by OriginatingElement to
 * BackgroundDownloaderModule, with no bindings of its own.
 */
package com.gardenex.downloader2;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

@OriginatingElement(
    topLevelClass = BackgroundDownloaderModule.class
)
@InstallIn({SingletonComponent.class})
@Module
public final class HiltWrapper_BackgroundDownloaderModule {
}
