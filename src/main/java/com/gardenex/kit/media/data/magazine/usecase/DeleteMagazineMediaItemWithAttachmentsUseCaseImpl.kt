/*
 * Deletes a magazine item together with its attachments, running on the IO dispatcher. The stored
 * magazine is reloaded by unique id to read its attachment list. Each attachment goes to the
 * injected delete use case before the passed item itself.
 */
package com.gardenex.kit.media.data.magazine.usecase

import com.gardenex.kit.media.di.DeleteMagazineUseCase
import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem
import com.gardenex.kit.media.domain.magazine.usecase.DeleteMagazineMediaItemWithAttachmentsUseCase
import com.gardenex.kit.media.domain.shared.repository.MediaItemPersistentDataRepository
import com.gardenex.kit.media.domain.shared.usecase.DeleteTextMediaItemUseCase


import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeleteMagazineMediaItemWithAttachmentsUseCaseImpl @Inject constructor(
    @DeleteMagazineUseCase
    private val deleteMagazineUseCase: DeleteTextMediaItemUseCase,

    private val persistentDataRepository: MediaItemPersistentDataRepository

) : DeleteMagazineMediaItemWithAttachmentsUseCase {

    override suspend fun deleteWithAttachments(item: MagazineMediaItem) {
        // Attachments come from the stored copy, not from the passed item. With no stored record
        // or a null attachment list, only the item itself is deleted.
        withContext(Dispatchers.IO) {

            // find magazine
            val magazine = persistentDataRepository.findItem(MagazineMediaItem::class.java, item.uniqueId)

            // delete all attachments
            magazine?.attachments?.forEach { attachment ->
                deleteMagazineUseCase.deleteMediaItem(attachment, false)
            }

            // delete magazine itself
            deleteMagazineUseCase.deleteMediaItem(item, false)
        }
    }
}
