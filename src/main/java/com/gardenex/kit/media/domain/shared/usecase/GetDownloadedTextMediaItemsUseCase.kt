/*
 * Suspending lookup that lists the downloaded text media items of one type.
 */
package com.gardenex.kit.media.domain.shared.usecase

import com.gardenex.kit.media.domain.shared.model.TextMediaItem

interface GetDownloadedTextMediaItemsUseCase {
    suspend fun <T : TextMediaItem> getDownloadedItems(type: Class<T>): List<T>
}
