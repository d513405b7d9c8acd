/*
 * Implements the DownloadItemCoroutineWorker assisted factory, whose create method receives the
 * Context and WorkerParameters that WorkManager hands over for each worker it starts.
 */
package com.gardenex.downloader2.data.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DownloadItemCoroutineWorker_AssistedFactory_Impl implements DownloadItemCoroutineWorker_AssistedFactory {
    @Override
    public DownloadItemCoroutineWorker create(Context context, WorkerParameters workerParameters) {
        throw null;
    }
}
