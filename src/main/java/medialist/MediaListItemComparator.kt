/*
 * Orders media list items by one sort mode, picked by kind, in one direction. Kind 1 sorts by last
 * usage with titles breaking ties, kind 2 by title alone, kind 0 by publish date, and any other
 * kind by the time added to favorites. Direction is applied by swapping the operands rather than
 * negating the result. In the two date modes, the null checks order a missing date before any
 * values are compared.
 */
package medialist

import cz.o2.active.clean.domain.repository.medialist.comparator.compareTitles
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder

class MediaListItemComparator(
    val direction: MediaListSortOrder.Direction,
    val kind: Int
) : Comparator<MediaListItem> {

    override fun compare(first: MediaListItem, second: MediaListItem): Int {
        // Items without a date come first in ascending order and last in descending order.
        return when (kind) {
            // Swapping the operands gives the descending order. For example, last usages 5 and 9
            // give a positive result, so the item used at 9 sorts first.
            1 -> {
                val value = if (direction == MediaListSortOrder.Direction.ASC) {
                    first.lastUsage.compareTo(second.lastUsage)
                } else {
                    second.lastUsage.compareTo(first.lastUsage)
                }

                // Only equal last usages fall through to the title comparison, which also receives
                // the direction.
                if (value == 0) {
                    compareTitles(first, second, direction)
                } else {
                    value
                }
            }
            2 -> {
                compareTitles(first, second, direction)
            }
            0 -> {
                val publishDate1 = first.publishDate
                val publishDate2 = second.publishDate
                // Two missing dates count as equal, and unlike kind 1, equal dates get no title
                // tie-break.
                if (publishDate1 == null && publishDate2 == null) {
                    0
                } else if (publishDate2 == null) {
                    if (direction == MediaListSortOrder.Direction.ASC) 1 else -1
                } else if (publishDate1 == null) {
                    if (direction == MediaListSortOrder.Direction.ASC) -1 else 1
                } else {
                    if (direction == MediaListSortOrder.Direction.ASC) {
                        publishDate1.compareTo(publishDate2)
                    } else {
                        publishDate2.compareTo(publishDate1)
                    }
                }
            }
            else -> {
                val addedTime1 = first.addedToFavoritesTime
                val addedTime2 = second.addedToFavoritesTime

                if (addedTime1 == null && addedTime2 == null) {
                    0
                } else if (addedTime1 == null) {
                    if (direction == MediaListSortOrder.Direction.ASC) -1 else 1
                } else if (addedTime2 == null) {
                    if (direction == MediaListSortOrder.Direction.ASC) 1 else -1
                } else {
                    if (direction == MediaListSortOrder.Direction.ASC) {
                        addedTime1.compareTo(addedTime2)
                    } else {
                        addedTime2.compareTo(addedTime1)
                    }
                }
            }
        }
    }
}
