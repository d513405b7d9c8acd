/*
 * Hilt entry point in ServiceComponent; Hilt_AudiobookDownloadService.onCreate casts its generated
 * component to this type and calls inject to fill the service's members.
 */
package com.gardenex.audiobooks.player.service;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AudiobookDownloadService.class
)
@GeneratedEntryPoint
@InstallIn({ServiceComponent.class})
public interface AudiobookDownloadService_GeneratedInjector {
  void inject(AudiobookDownloadService audiobookDownloadService);
}
