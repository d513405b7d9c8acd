/*
 * Hilt module interface linked to DownloadItemCoroutineWorker through @OriginatingElement,
 * declaring no bindings of its own.
 */
package com.gardenex.downloader2.data.worker;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@InstallIn({})
@OriginatingElement(topLevelClass = DownloadItemCoroutineWorker.class)
@dagger.Module
public interface DownloadItemCoroutineWorker_HiltModule {
}
