/*
 * Factory for WorkManager that hands the work to the module's companion provider.
 */
package com.gardenex.downloader2

import android.content.Context
import androidx.work.WorkManager
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings(
    value = ["unchecked", "cast"]
)
class BackgroundDownloaderModule_Companion_ProvideWorkManagerFactory : Factory<WorkManager> {
    override fun get(): WorkManager = provideWorkManager(context = throw NullPointerException())

    companion object {
        // Forwards the context to WorkManager.getInstance, which returns the process-wide
        // instance, so repeated calls still share one WorkManager.
        @JvmStatic
        fun provideWorkManager(context: Context): WorkManager =
            BackgroundDownloaderModule.Companion.provideWorkManager(context)
    }
}
