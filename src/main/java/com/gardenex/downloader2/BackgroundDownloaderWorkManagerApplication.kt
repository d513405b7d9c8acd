/*
 * Abstract application that makes WorkManager create its workers through the injected Hilt worker
 * factory.
 */
package com.gardenex.downloader2

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import javax.inject.Inject

abstract class BackgroundDownloaderWorkManagerApplication : Application(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    /**
     * Read when WorkManager initializes; workerFactory must be injected by then or the lateinit
     * read throws.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
}
