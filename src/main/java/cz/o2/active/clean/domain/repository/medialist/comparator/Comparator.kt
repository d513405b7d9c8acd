package cz.o2.active.clean.domain.repository.medialist.comparator

import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import java.text.Collator
import java.util.Locale

/**
 * Created on first use with Czech collation rules. The type is nullable, so each comparison below
 * falls back to 0 (equal) when no instance is available.
 */
private val collator: Lazy<Collator?> = lazy { Collator.getInstance(Locale("cs", "CZ")) }

fun compareTitles(
    item: MediaListItem,
    otherItem: MediaListItem,
    direction: MediaListSortOrder.Direction
): Int {
    val title = item.title
    val otherTitle = otherItem.title

    if (title == null && otherTitle == null) {
        return 0
    } else if (title == null) {
        // A missing title sorts before any titled item in ascending order and after it in
        // descending order. Two missing titles compare equal.
        return when (direction) {
            MediaListSortOrder.Direction.ASC -> -1
            MediaListSortOrder.Direction.DESC -> 1
        }
    } else if (otherTitle == null) {
        return when (direction) {
            MediaListSortOrder.Direction.ASC -> 1
            MediaListSortOrder.Direction.DESC -> -1
        }
    } else {
        return when (direction) {
            MediaListSortOrder.Direction.ASC -> collator.value?.compare(title, otherTitle) ?: 0
            // Descending swaps the arguments instead of negating the result.
            MediaListSortOrder.Direction.DESC -> collator.value?.compare(otherTitle, title) ?: 0
        }
    }
}
