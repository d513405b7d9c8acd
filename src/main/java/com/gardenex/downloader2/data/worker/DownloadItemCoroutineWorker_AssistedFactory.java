/*
 * Dagger assisted factory that Hilt's WorkManager support uses to build
 * DownloadItemCoroutineWorker from a Context and WorkerParameters.
 */
package com.gardenex.downloader2.data.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface DownloadItemCoroutineWorker_AssistedFactory extends WorkerAssistedFactory<DownloadItemCoroutineWorker> {}
