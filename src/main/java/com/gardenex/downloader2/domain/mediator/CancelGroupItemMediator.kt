package com.gardenex.downloader2.domain.mediator

import kotlinx.coroutines.flow.SharedFlowImpl

/**
 * A cancel names both the item and its group, the same pair CancelItemEvent holds.
 */
interface CancelGroupItemMediator {

	/**
	 * Flow indicating that the item should be cancelled.
	 */
	val cancelEvents: SharedFlowImpl

	/**
	 * Posts event indicating that the item should be cancelled.
	 *
	 * @param itemId Item identifier.
	 */
	fun postCancel(itemId: String, groupId: String)
}
