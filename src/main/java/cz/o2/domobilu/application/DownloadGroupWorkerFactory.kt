/*
 * Builds a DownloadGroupCoroutineWorker from the context and parameters WorkManager passes in,
 * with every other dependency taken from the switching provider's singletonCImpl. Each create call
 * calls createDownloadItemUseCase() and wraps the result in a new DownloadGroupUseCase together
 * with the data storage repository and the cancel mediator.
 */
package cz.o2.domobilu.application

import android.content.Context
import androidx.work.WorkerParameters
import com.gardenex.downloader2.data.worker.DownloadGroupCoroutineWorker
import com.gardenex.downloader2.data.worker.DownloadGroupCoroutineWorker_AssistedFactory
import com.gardenex.downloader2.domain.usecase.DownloadGroupUseCase

internal class DownloadGroupWorkerFactory constructor(val switchingProvider: DaggerO2Application_HiltComponents_SingletonC.SingletonCImpl.SwitchingProvider<*>) :
    DownloadGroupCoroutineWorker_AssistedFactory {
    override fun create(context: Context, params: WorkerParameters): DownloadGroupCoroutineWorker {
        // The wifiManager argument reads the same singletonCImpl by its full path rather than
        // through it, so both forms reach one object.
        return switchingProvider.singletonCImpl.let {
            // dataStorageRepositoryProvider.get() is called twice, once for the use case and once
            // for the worker; whether both return one instance depends on that provider.
            DownloadGroupCoroutineWorker(
                context = context,
                parameters = params,
                wifiManager = switchingProvider.singletonCImpl.wifiManager.get(),
                workManager = it.workManagerProvider.get(),
                notificationManager = it.backgroundDownloaderNotificationManagerProvider.get(),
                downloadGroupUseCase = DownloadGroupUseCase(
                    downloadItemUseCase = it.createDownloadItemUseCase(),
                    dataStorageRepository = it.dataStorageRepositoryProvider.get(),
                    cancelGroupItemMediator = it.cancelGroupItemMediatorProvider.get(),
                ),
                dataStorageRepository = it.dataStorageRepositoryProvider.get(),
                stopDownloadGroupUseCase = it.stopDownloadGroupUseCaseProvider.get()
            )
        }
    }
}
