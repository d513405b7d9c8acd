/*
 * Item helpers: one hands an item to ItemApi.prepareItem, the other calls setDiscsFrom on fetched
 * audiobooks that share an id with a downloaded audiobook.
 */
package cz.o2.active.clean.data.repository.item.common.mapper

import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.ItemInterface
import cz.o2.domobilu.api.ItemApi

fun ItemInterface.deleteDownloadedItem() {
    ItemApi.prepareItem(this)
}

/**
 * Copies discs from downloaded audiobooks into the fetched audiobooks with the same id.
 */
fun List<ItemInterface>.mergeAudiobookDiscs(downloadedAudiobooks: List<Audiobook>) {
    if (none { it is Audiobook }) {
        return
    }
    downloadedAudiobooks.forEach { downloadedBook ->
        val fetchedBook = firstOrNull {
            it.id == downloadedBook.id
        } as? Audiobook

        fetchedBook?.run {
            setDiscsFrom(downloadedBook)
        }
    }
}
