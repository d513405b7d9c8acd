/*
 * Holds one MutableStateFlow of download state for each item id, created lazily, and also
 * broadcasts every posted change as an (id, state) pair on one shared flow. The first lookup of an
 * id seeds its flow from the stored registry item and checks that a finished file still exists.
 * postState then overwrites that flow's value before emitting the change. Flows are never removed,
 * so each one lasts as long as this object.
 */
package com.gardenex.downloader2.data.mediator

import com.gardenex.downloader2.data.registry.model.DownloadStatus
import com.gardenex.downloader2.domain.mediator.DownloadStateMediator
import com.gardenex.downloader2.domain.model.DownloadItemId
import com.gardenex.downloader2.domain.model.DownloadState
import com.gardenex.downloader2.domain.repository.DataStorageRepository
import com.gardenex.downloader2.domain.repository.FileStorageRepository
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

internal class DownloadStateMediatorImpl
        @Inject
        constructor(
            private val dataStorageRepository: DataStorageRepository,
            private val fileStorageRepository: FileStorageRepository,
        ) : DownloadStateMediator {

            // Without replay, only collectors that are active when a change is emitted see it.
            private val stateEvents = MutableSharedFlow<Pair<DownloadItemId, DownloadState>>()
            override fun getStateFlow(): SharedFlow<Pair<DownloadItemId, DownloadState>> = stateEvents

            // Concurrent access to a new id goes through putIfAbsent in stateFlowForItemId.
            private val stateFlows = ConcurrentHashMap<DownloadItemId, MutableStateFlow<DownloadState>>()

            override suspend fun downloadStateFlow(itemId: String): MutableStateFlow<DownloadState> {
                return stateFlowForItemId(itemId)
            }

            override suspend fun postState(
                itemId: String,
                state: DownloadState,
            ) {
                val flow = stateFlowForItemId(itemId)
                // The per-item flow is set before the event goes out, so a collector that reacts
                // to the event and reads downloadStateFlow sees the new value.
                flow.value = state
                stateEvents.emit(DownloadItemId(itemId) to state)
            }

            private suspend fun stateFlowForItemId(itemId: String): MutableStateFlow<DownloadState> {
                val stateFlow = stateFlows[DownloadItemId(itemId)]
                if (stateFlow == null) {
                    val stateFlowNew = MutableStateFlow(getDefaultDownloadState(itemId))
                    // Two callers racing on a new id may each build a default and query storage.
                    // putIfAbsent keeps the first flow and returns it to the other caller, so both
                    // share one flow.
                    return stateFlows.putIfAbsent(DownloadItemId(itemId), stateFlowNew) ?: stateFlowNew
                } else {
                    return stateFlow
                }
            }

            private suspend fun getDefaultDownloadState(itemId: String): DownloadState {
                // Passing every status value lets an item be found whatever its stored status.
                val item = dataStorageRepository.getItem(itemId, DownloadStatus.values())
                return item?.let { downloadItem ->
                    val status = downloadItem.state
                    // A finished download only counts if its file is still on disk
                    if (status == DownloadState.Downloaded) {
                        // For example, an entity stored as DOWNLOADED maps to Downloaded. If its
                        // file has been deleted, fileExists is false, so the item starts as
                        // NotDownloaded. An id with no stored item also falls back to
                        // NotDownloaded.
                        if (!fileStorageRepository.fileExists(downloadItem.storagePath)) {
                            DownloadState.NotDownloaded
                        } else {
                            status
                        }
                    } else {
                        status
                    }
                } ?: DownloadState.NotDownloaded
            }
        }
