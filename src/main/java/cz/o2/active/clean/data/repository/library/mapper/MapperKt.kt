/*
 * Adds extra magazines or audiobooks to an existing item list, matching them by id. Each function
 * returns the receiver followed by the extra items not already in it.
 */
package cz.o2.active.clean.data.repository.library.mapper

import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.Magazine

fun List<ItemInterface>.mergeMagazines(magazines: List<Magazine>): List<ItemInterface> {
    // Magazines whose id already exists are left out of the result. Their state is written into
    // the existing item, so items in the receiver are changed in place.
    return this + magazines.mapNotNull {
        val existingItem = this.find { item ->
            item.id == it.id
        }
        if (existingItem == null) {
            it
        } else {
            // Already present: carry over usage and download state from the magazine
            existingItem.setLastUsage(it.lastUsage)
            existingItem.setDownloaded(it.isDownloaded, it.dataModifiedTime)
            null
        }
    }
}

fun List<ItemInterface>.collectNewInstantAudiobooks(audiobooks: List<Audiobook>): List<ItemInterface> {
    return this + audiobooks.mapNotNull {
        val existingItem = this.find { item ->
            item.id == it.id
        }
        // Audiobooks that are already present are left out, and so are those that are not instant.
        // A matched audiobook, unlike a magazine, does not update the existing item.
        if (existingItem == null && it.isInstant()) {
            it
        } else {
            null
        }
    }
}
