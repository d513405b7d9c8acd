package com.gardenex.downloader2.domain.mediator

import com.gardenex.downloader2.domain.model.CancelItemEvent
import kotlinx.coroutines.flow.SharedFlow

/**
 * A cancel names both the item and its group, the same pair CancelItemEvent holds.
 */
interface CancelGroupItemMediator {

	/**
	 * Flow indicating that the item should be cancelled.
	 */
	fun getCancelEvents(): SharedFlow<CancelItemEvent>

	/**
	 * Posts event indicating that the item should be cancelled.
	 *
	 * @param itemId Item identifier.
	 */
	fun cancel(itemId: String, groupId: String)
}
