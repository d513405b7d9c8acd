/*
 * Sorts a list of media items by choosing one of three comparators from the sort order and handing
 * it the order's direction. The receiver is left as it is, and a new sorted list is returned.
 */
package cz.o2.active.clean.data.repository.library.extension.my

import cz.o2.active.clean.domain.repository.medialist.comparator.alphabeticalComparator
import cz.o2.active.clean.domain.repository.medialist.comparator.datePublishedComparator
import cz.o2.active.clean.domain.repository.medialist.comparator.lastUsageComparator
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder

@Suppress("DuplicatedCode")
fun List<MediaListItem>.sortByOrder(sortOrder: MediaListSortOrder): List<MediaListItem> {
    return sortedWith(
        when (sortOrder) {
            // Each ascending/descending pair shares one comparator, and only sortOrder.direction
            // tells them apart. Because the when is used as an expression, a new sort order
            // constant will not compile until it gets a branch.
            MediaListSortOrder.LAST_ASC, MediaListSortOrder.LAST_DESC -> lastUsageComparator(
                sortOrder.direction
            )
            MediaListSortOrder.ALPHABETICAL_ASC, MediaListSortOrder.ALPHABETICAL_DESC -> alphabeticalComparator(
                sortOrder.direction
            )
            MediaListSortOrder.DATE_PUBLISHED_ASC,
            MediaListSortOrder.DATE_PUBLISHED_DESC -> datePublishedComparator(
                sortOrder.direction
            )
        }
    )
}
