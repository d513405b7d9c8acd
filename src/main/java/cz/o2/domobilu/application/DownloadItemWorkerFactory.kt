/*
 * Builds a DownloadItemCoroutineWorker from the context and parameters WorkManager passes in,
 * taking every other dependency from the switching provider's singletonCImpl.
 */
package cz.o2.domobilu.application

import android.content.Context
import androidx.work.WorkerParameters
import com.gardenex.downloader2.data.worker.DownloadItemCoroutineWorker
import com.gardenex.downloader2.data.worker.DownloadItemCoroutineWorker_AssistedFactory

internal class DownloadItemWorkerFactory constructor(val switchingProvider: DaggerO2Application_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider<*>) :
    DownloadItemCoroutineWorker_AssistedFactory {
    override fun create(context: Context, params: WorkerParameters): DownloadItemCoroutineWorker {
        return switchingProvider.singletonCImpl.let {
            // The worker takes the item use case directly, with no group use case around it, and
            // createDownloadItemUseCase() is called again on every create call.
            DownloadItemCoroutineWorker(
                context = context,
                parameters = params,
                wifiManager = it.wifiManager.get(),
                workManager = it.workManagerProvider.get(),
                notificationManager = it.backgroundDownloaderNotificationManagerProvider.get(),
                downloadItemUseCase = it.createDownloadItemUseCase(),
                dataStorageRepository = it.dataStorageRepositoryProvider.get(),
                stopDownloadItemUseCase = it.stopDownloadItemUseCaseProvider.get()
            )
        }
    }
}
