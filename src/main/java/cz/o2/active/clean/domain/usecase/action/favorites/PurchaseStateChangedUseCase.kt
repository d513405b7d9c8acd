/*
 * Turns purchase-success events from the default EventBus into a Flow that emits Unit on each
 * event, cancelling all downloads first.
 */
package cz.o2.active.clean.domain.usecase.action.favorites

import com.gardenex.kit.common.domain.Downloader

import cz.o2.domobilu.api.PurchaseApi

import javax.inject.Inject

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Use case for listening purchase state.
 */
@Deprecated("TODO")
class PurchaseStateChangedUseCase @Inject constructor(
    private val downloader: Downloader
) {

    /**
     * The subscriber is registered when collection starts and unregistered in awaitClose, so it
     * stays on the bus only while the flow is collected.
     */
    operator fun invoke(): Flow<Unit> = callbackFlow {
        val eventBusCallback = Callback { trySend(Unit) }
        EventBus.getDefault().register(eventBusCallback)
        awaitClose { EventBus.getDefault().unregister(eventBusCallback) }
    }

    /**
     * Inner so the handler can reach downloader.
     */
    inner class Callback(private val onPurchaseSuccess: () -> Unit) {

        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onMessageEvent(event: PurchaseApi.PurchaseSuccessEvent) {
            downloader.cancelAll()
            onPurchaseSuccess()
        }
    }
}
