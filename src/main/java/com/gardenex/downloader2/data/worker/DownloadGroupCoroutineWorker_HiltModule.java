/*
 * Hilt module interface linked to DownloadGroupCoroutineWorker through @OriginatingElement,
 * declaring no bindings of its own.
 */
package com.gardenex.downloader2.data.worker;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;

@InstallIn({})
@OriginatingElement(topLevelClass = DownloadGroupCoroutineWorker.class)
@dagger.Module
public interface DownloadGroupCoroutineWorker_HiltModule {
}
