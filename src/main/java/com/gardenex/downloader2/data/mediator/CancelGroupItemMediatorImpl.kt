/*
 * Broadcasts requests to cancel one item of a download group. cancel wraps the raw string ids in
 * typed ids and emits an event on a shared flow, which collectors get from getCancelEvents.
 */
package com.gardenex.downloader2.data.mediator

import com.gardenex.downloader2.domain.mediator.CancelGroupItemMediator
import com.gardenex.downloader2.domain.model.CancelItemEvent
import com.gardenex.downloader2.domain.model.DownloadGroupId
import com.gardenex.downloader2.domain.model.DownloadItemId
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

internal class CancelGroupItemMediatorImpl
    @Inject
    constructor() : CancelGroupItemMediator {

        // This has no replay and no buffer, so an event emitted while nobody collects is lost, and
        // emit suspends until current collectors take it.
        private val events = MutableSharedFlow<CancelItemEvent>()

        override fun getCancelEvents(): SharedFlow<CancelItemEvent> = events

        override fun cancel(
            itemId: String,
            groupId: String,
        ) {
            // A fresh scope on the IO dispatcher lets cancel return without suspending. The scope
            // is not kept, so the job belongs to no lifecycle.
            CoroutineScope(Dispatchers.IO).launch {
                events.emit(CancelItemEvent(DownloadItemId(itemId), DownloadGroupId(groupId)))
            }
        }
    }
