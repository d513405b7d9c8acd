package cz.o2.active.clean.domain.repository.medialist.comparator

import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import java.text.Collator
import java.util.Date
import java.util.Locale
import kotlinx.datetime.Instant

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

/**
 * Orders by title in [direction].
 */
fun alphabeticalComparator(direction: MediaListSortOrder.Direction): Comparator<MediaListItem> =
    Comparator { item, otherItem -> compareTitles(item, otherItem, direction) }

/**
 * Orders by last use in [direction]; items used at the same time follow their titles.
 */
fun lastUsageComparator(direction: MediaListSortOrder.Direction): Comparator<MediaListItem> =
    directed(compareBy<MediaListItem> { it.lastUsage }, direction)
        .then(alphabeticalComparator(MediaListSortOrder.Direction.ASC))

/**
 * Orders by the time the item was added to favorites in [direction]; items added at the same time
 * follow their titles.
 */
fun lastComparator(direction: MediaListSortOrder.Direction): Comparator<MediaListItem> =
    directed(compareBy<MediaListItem, Instant?>(nullsFirst()) { it.addedToFavoritesTime }, direction)
        .then(alphabeticalComparator(MediaListSortOrder.Direction.ASC))

/**
 * Orders by publishing date in [direction]; items without a date come first in ascending order.
 */
fun datePublishedComparator(direction: MediaListSortOrder.Direction): Comparator<MediaListItem> =
    directed(compareBy<MediaListItem, Date?>(nullsFirst()) { it.publishDate }, direction)
        .then(alphabeticalComparator(MediaListSortOrder.Direction.ASC))

private fun <T> directed(comparator: Comparator<T>, direction: MediaListSortOrder.Direction): Comparator<T> =
    when (direction) {
        MediaListSortOrder.Direction.ASC -> comparator
        MediaListSortOrder.Direction.DESC -> comparator.reversed()
    }
