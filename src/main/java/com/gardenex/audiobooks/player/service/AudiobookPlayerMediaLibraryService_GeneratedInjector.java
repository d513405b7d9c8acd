/*
 * Hilt entry point in ServiceComponent; Hilt_AudiobookPlayerMediaLibraryService.onCreate casts its
 * generated component to this type and calls inject with the service itself.
 */
package com.gardenex.audiobooks.player.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AudiobookPlayerMediaLibraryService.class
)
@GeneratedEntryPoint
@InstallIn({ServiceComponent.class})
public interface AudiobookPlayerMediaLibraryService_GeneratedInjector {
  void inject(AudiobookPlayerMediaLibraryService audiobookPlayerMediaLibraryService);
}
