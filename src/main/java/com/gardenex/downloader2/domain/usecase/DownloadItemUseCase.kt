/*
 * Downloads a single item as a cold Flow of WorkerItemState, mirroring each step into
 * DownloadStateMediator and the stored item status. A 200 response restarts the file from scratch,
 * a 206 response appends to the bytes already on disk, and any other status fails the item. On an
 * exception, cancellation removes the item and is rethrown. Any other exception leads to a failure
 * report, or, if the device is offline, to a bounded wait for connectivity followed by a recursive
 * restart. The etag and reconnectCount fields live on the instance and nothing here resets them,
 * so they carry over between download calls on the same object.
 */
package com.gardenex.downloader2.domain.usecase

import com.gardenex.downloader2.data.model.DownloadItem
import com.gardenex.downloader2.data.registry.model.DownloadStatus
import com.gardenex.downloader2.data.remote.model.PartialContentData
import com.gardenex.downloader2.domain.mediator.DownloadStateMediator
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.downloader2.domain.model.WorkerItemState
import com.gardenex.downloader2.domain.remote.BackgroundDownloaderRemoteDataSource
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.repository.FileStorageRepository
import com.gardenex.kit.common.currentTimeDuration
import com.gardenex.kit.common.domain.provider.AnalyticsProvider
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.extension.streamDownload
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentLength
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.math.absoluteValue
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

internal class DownloadItemUseCase @Inject constructor(
    private val stateMediator: DownloadStateMediator,
    private val analyticsProvider: AnalyticsProvider,
    private val fileStorageRepository: FileStorageRepository,
    private val dataStorageRepository: DataStorageRepository,
    private val connectivityRepository: ConnectivityRepository,
    private val removeDownloadItemUseCase: RemoveDownloadItemUseCase,
    private val remoteDataSource: BackgroundDownloaderRemoteDataSource,
) {

    /**
     * Captured from the last 200 response. When it is null, onConnectionLost cannot resume and
     * restarts the download from byte zero instead.
     */
    private var etag: String? = null
    /**
     * Only ever incremented and checked against RECONNECT_RETRIES, so reconnect attempts from
     * different items on this instance share one budget.
     */
    private var reconnectCount = 0

    /**
     * The body runs again on each collection. It emits 0% progress before any network call and
     * completes when startDownload returns.
     */
    fun download(item: DownloadItem): Flow<WorkerItemState> = flow {
        stateMediator.postState(item.id.value, DownloadState.Waiting)
        dataStorageRepository.updateItemStatus(item.id.value, DownloadStatus.DOWNLOADING)

        emit(WorkerItemState.Progress(item.label, item.deepLink, 0.0F))

        // Passing this flow's collector down lets every nested helper, including recursive
        // restarts, emit into the same flow from the same coroutine.
        startDownload(
            flowCollector = this,
            item = item,
            partialData = null
        )
    }

    private suspend fun startDownload(
        flowCollector: FlowCollector<WorkerItemState>,
        item: DownloadItem,
        partialData: PartialContentData?,
    ) {
        try {
            remoteDataSource.fetchPartialContent(
                url = item.url,
                partial = partialData
            ) { httpResponse ->
                when (httpResponse.status) {
                    // download initialization or server did not continue the partial download
                    HttpStatusCode.OK -> {
                        // A missing header stores null here, which later turns off partial resume.
                        etag = httpResponse.headers[HttpHeaders.ETag]

                        // download starts from scratch, so the existing file is deleted
                        fileStorageRepository.deleteFile(item.storagePath)

                        // update stored file length for later usage
                        dataStorageRepository.updateItemLength(item.id.value, httpResponse.contentLength())

                        // stream & save downloaded data
                        httpResponse.streamDownload(
                            file = fileStorageRepository.getDownloadFile(item.storagePath),
                            length = httpResponse.contentLength(),
                            progressUpdate = { bytesDone, bytesTotal ->
                                emitProgress(
                                    flowCollector = flowCollector,
                                    bytesDone = bytesDone,
                                    bytesTotal = bytesTotal,
                                    item = item
                                )
                            }
                        )

                        // download successfully finished
                        flowCollector.onSuccess(
                            item = item
                        )
                    }
                    // downloading continues from the already downloaded part
                    HttpStatusCode.PartialContent -> {
                        // Unlike the OK branch, the file is not deleted, and the stored totalSize
                        // is used as the length rather than the response's content length.
                        httpResponse.streamDownload(
                            file = fileStorageRepository.getDownloadFile(item.storagePath),
                            length = item.totalSize,
                            progressUpdate = { bytesDone, bytesTotal ->
                                emitProgress(
                                    flowCollector = flowCollector,
                                    bytesDone = bytesDone,
                                    bytesTotal = bytesTotal,
                                    item = item
                                )
                            }
                        )

                        // download successfully finished
                        flowCollector.onSuccess(item)
                    }
                    // http response code other than OK or PartialContent stops the download process
                    else -> flowCollector.onFailure(item, httpResponse.status.value)
                }
            }
        } catch (ex: Exception) {
            // Exceptions thrown inside the response lambda land here too, including those from
            // streaming, emitting or onSuccess.
            when (ex) {
                // coroutine is being cancelled -> don't emit, remove item
                is CancellationException -> {
                    // NonCancellable lets the suspending removal finish even though the coroutine
                    // is already cancelled. Rethrowing afterwards keeps cancellation propagating
                    // to the flow's collector.
                    withContext(NonCancellable) {
                        removeDownloadItemUseCase(item)
                    }
                    throw ex
                }
                // wait for reconnect if the connection was lost, otherwise report failure
                else -> {
                    // Pauses briefly before asking about connectivity, rather than judging the
                    // network at the instant the error was thrown.
                    delay(2.seconds)

                    if (!connectivityRepository.isOnline()) {
                        flowCollector.onConnectionLost(item)
                    } else {
                        flowCollector.onFailure(item, exception = ex)
                    }
                }
            }
        }
    }

    /**
     * Marks the item FAILED, drops its partial file, posts Failed, emits Error and then logs.
     */
    private suspend fun FlowCollector<WorkerItemState>.onFailure(
        item: DownloadItem,
        statusCode: Int? = null,
        exception: Exception? = null,
    ) {
        // update item and related file according to status
        dataStorageRepository.updateItemStatus(item.id.value, DownloadStatus.FAILED)
        // Removing the file means a later attempt cannot resume from these bytes.
        fileStorageRepository.deleteFile(item.storagePath)

        stateMediator.postState(item.id.value, DownloadState.Failed)

        // notifies receiver that download failed
        emit(WorkerItemState.Error(
            label = item.label,
            deepLinkUrl = item.deepLink
        ))

        // A status code takes priority over an exception. Only HTTP status failures reach
        // analytics, while exceptions are only logged.
        when {
            statusCode != null -> analyticsProvider.logEvent(
                item.url,
                statusCode,
                "Download failed"
            )
            exception != null -> Timber.d("Download failed, URL: ${item.url}, " +
                    "exception message: ${exception.message}")
            else -> Timber.d("Download failed, URL: ${item.url}")
        }
    }

    /**
     * Waits for the network and restarts the download, turning any problem along the way into
     * onFailure.
     */
    private suspend fun FlowCollector<WorkerItemState>.onConnectionLost(
        item: DownloadItem,
    ) {
        Timber.w("Connection lost, URL: ${item.url}, waiting for reconnect...")

        try {
            // maximal number of retries was exceeded
            check(reconnectCount < RECONNECT_RETRIES) { "Reconnect retry count exceeded" }
            reconnectCount += 1

            // local copy of the etag
            val etagCopy = etag

            // connection is not available yet -> wait for reconnect (or timeout)
            check(waitForReconnect(
                item = item,
                timeout = TIMEOUT_MINUTES_3,
            )) { "Reconnect timeout exceeded" }

            // try partial content only if etag is valid
            if (etagCopy != null) {
                // fetch existing item data
                val existingItem = dataStorageRepository.getItem(item.id.value, DownloadStatus.values())

                // get length of the already downloaded file
                val file = fileStorageRepository.getDownloadFile(item.storagePath)
                // The byte count already on disk becomes the resume offset. For example, 1,000,000
                // stored bytes gives startRange 1,000,000.
                val length = file.length()
                val partialData = PartialContentData(eTag = etagCopy, startRange = length)

                // issue partial download from last known position & etag
                val useItem = existingItem ?: item

                // This recursion can reach onConnectionLost again. Its depth is bounded by the
                // shared retry counter.
                startDownload(
                    flowCollector = this,
                    item = useItem,
                    partialData = partialData
                )
            } else {
                // delete existing file
                fileStorageRepository.deleteFile(item.storagePath)

                // attempt to try download from scratch
                startDownload(
                    flowCollector = this,
                    item = item,
                    partialData = null
                )
            }
        } catch (ex: Exception) {
            // coroutine is being cancelled -> keep propagating instead of reporting a failure
            if (ex is CancellationException) throw ex
            // retry limit or reconnect timeout exceeded, or the restarted download failed
            onFailure(item, exception = ex)
        }
    }

    /**
     * @return true if internet connection is available after waiting, otherwise false.
     */
    private suspend fun FlowCollector<WorkerItemState>.waitForReconnect(
        item: DownloadItem,
        timeout: Duration,
    ): Boolean {
        // Polls connectivity every five seconds until the device is online or the deadline is
        // close, emitting a NetworkProblem on each poll.
        Timber.d("Waiting for reconnect: ${item.url}, timeout: $timeout")

        // The deadline is absolute, so time spent emitting and posting inside the loop counts
        // against it.
        val timeoutAt = currentTimeDuration() + timeout

        // wait until internet connection is available (or timeout is reached)
        while (!connectivityRepository.isOnline() && currentTimeDuration() + TIMEOUT_SECONDS_5 < timeoutAt) {
            // connection is not ready yet -> notify user about problem
            emit(WorkerItemState.NetworkProblem(
                label = item.label,
                deepLinkUrl = item.deepLink,
            ))

            // update item state
            stateMediator.postState(item.id.value, DownloadState.Waiting)

            // wait before checking the connection again
            delay(TIMEOUT_SECONDS_5)

            // Logs the time remaining until the deadline after each sleep.
            Timber.d("Waiting for reconnect: ${item.url}, remaining timeout: ${timeoutAt - currentTimeDuration()}")
        }

        // The result is rechecked after the loop. It can be true even after the deadline if the
        // connection returned during the last sleep.
        return connectivityRepository.isOnline()
    }

    private suspend fun emitProgress(
        flowCollector: FlowCollector<WorkerItemState>,
        bytesDone: Long,
        bytesTotal: Long,
        item: DownloadItem,
    ) {
        // The result is a percentage made non-negative. For example, 2,500 of 10,000 bytes gives
        // 25.0.
        val progress = ((bytesDone.toFloat() / bytesTotal) * 100.0F).absoluteValue

        // emit progress also to DownloadState
        stateMediator.postState(item.id.value, DownloadState.Downloading(progress))

        // Each chunk reported by streamDownload yields one mediator post and one emission, in that
        // order.
        flowCollector.emit(WorkerItemState.Progress(
            label = item.label,
            deepLinkUrl = item.deepLink,
            percent = progress,
        ))
        Timber.d("Download progress: $progress %")
    }

    private suspend fun FlowCollector<WorkerItemState>.onSuccess(
        item: DownloadItem,
    ) {
        // Persists DOWNLOADED before posting the state and emitting, so a collector reacting to
        // Success sees the stored status already updated.
        dataStorageRepository.updateItemStatus(item.id.value, DownloadStatus.DOWNLOADED)
        stateMediator.postState(item.id.value, DownloadState.Downloaded)
        emit(WorkerItemState.Success(
            label = item.label,
            deepLinkUrl = item.deepLink,
        ))
        Timber.d("Download successfully finished")
    }

    private companion object {
        /**
         * The number of reconnect attempts allowed per instance, not per download.
         */
        const val RECONNECT_RETRIES = 3
    }
}

/**
 * The window passed to waitForReconnect each time the connection is lost.
 */
val TIMEOUT_MINUTES_3 = 3.minutes

/**
 * Serves as both the polling interval and the margin that ends the wait loop. With a 3 minute
 * window, the loop sleeps at most 35 times, about 175 seconds, before the final check.
 */
val TIMEOUT_SECONDS_5 = 5.seconds
