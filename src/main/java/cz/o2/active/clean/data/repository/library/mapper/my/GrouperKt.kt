/*
 * Turns a mixed list of library entities into the flat or grouped rows of a media list, choosing
 * the shape from a MediaListGroupType. Books and audiobooks are either copied one-to-one into
 * MediaListItem.Item values or collapsed per series or per author set into MediaListItem.Group
 * values. Each group takes its cover and flags from the member with the greatest lastUsage.
 * Magazines take a separate path in every mode: groupMagazines collapses them by periodical, and
 * its result is appended after the book and audiobook entries. Each Item created keeps a link back
 * to its source entity through its item property, set right after construction.
 */
package cz.o2.active.clean.data.repository.library.mapper.my

import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Book
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.Magazine
import cz.o2.active.entities.Rbt

/**
 * The when is an expression over an enum with no else branch, so adding a MediaListGroupType
 * constant stops compiling until it gets a branch here. In every branch the trailing + joins the
 * whole book/audiobook chain with groupMagazines. filterIsInstance<Magazine>() runs on the
 * unfiltered receiver, so magazines reach the result even though each chain first keeps only books
 * and audiobooks. The result holds book/audiobook entries first, then one entry per periodical,
 * and an empty receiver yields an empty list.
 */
internal fun List<ItemInterface>.groupItems(
    groupType: MediaListGroupType
): List<MediaListItem> = when (groupType) {
    // Flat mode gives one Item per book or audiobook, in input order. Here subtitle and
    // addedToFavoritesTime are always set to null, and only the magazine branch fills
    // releaseTitle, from the entity's subtitle. Audiobooks supply publishDate through
    // getPublishDate() rather than a property.
    MediaListGroupType.NONE -> filter { it is Book || it is Audiobook }
        .map {
            // Branches are tried top to bottom and the first type match wins, so an entity
            // matching several of these types becomes the first listed kind. Inside apply, `this`
            // is the new MediaListItem while `it` still names the source entity, which is stored
            // as item.
            when (it) {
                is Rbt -> MediaListItem.Item.Rbt(
                    id = it.id,
                    title = it.title,
                    lastUsage = it.lastUsage,
                    coverUrl = it.coverUrl,
                    coverRatio = it.coverRatio,
                    publishDate = it.publishDate,
                    defaultCoverId = it.defaultCoverId,
                    needRefresh = it.needRefresh(),
                    isPurchased = it.isPurchased,
                    isDownloaded = it.isDownloaded,
                    isHiddenInLibrary = it.isHiddenInLibrary,
                    isHideableFromLibrary = it.isHideableFromLibrary,
                    subtitle = null,
                    addedToFavoritesTime = null
                )
                is Book -> MediaListItem.Item.Book(
                    id = it.id,
                    title = it.title,
                    lastUsage = it.lastUsage,
                    coverUrl = it.coverUrl,
                    coverRatio = it.coverRatio,
                    publishDate = it.publishDate,
                    defaultCoverId = it.defaultCoverId,
                    needRefresh = it.needRefresh(),
                    isPurchased = it.isPurchased,
                    isDownloaded = it.isDownloaded,
                    isHiddenInLibrary = it.isHiddenInLibrary,
                    isHideableFromLibrary = it.isHideableFromLibrary,
                    subtitle = null,
                    addedToFavoritesTime = null
                )
                is Magazine -> MediaListItem.Item.Magazine(
                    id = it.id,
                    title = it.title,
                    lastUsage = it.lastUsage,
                    coverUrl = it.coverUrl,
                    coverRatio = it.coverRatio,
                    publishDate = it.publishDate,
                    defaultCoverId = it.defaultCoverId,
                    needRefresh = it.needRefresh(),
                    isPurchased = it.isPurchased,
                    isDownloaded = it.isDownloaded,
                    releaseTitle = it.subtitle,
                    isHiddenInLibrary = it.isHiddenInLibrary,
                    isHideableFromLibrary = it.isHideableFromLibrary,
                    subtitle = null,
                    addedToFavoritesTime = null
                )
                is Audiobook -> MediaListItem.Item.Audiobook(
                    id = it.id,
                    title = it.title,
                    lastUsage = it.lastUsage,
                    coverUrl = it.coverUrl,
                    coverRatio = it.coverRatio,
                    publishDate = it.getPublishDate(),
                    defaultCoverId = it.defaultCoverId,
                    needRefresh = it.needRefresh(),
                    isPurchased = it.isPurchased,
                    isDownloaded = it.isDownloaded,
                    isHiddenInLibrary = it.isHiddenInLibrary,
                    isHideableFromLibrary = it.isHideableFromLibrary,
                    subtitle = null,
                    addedToFavoritesTime = null
                )
                else -> throw NotImplementedError()
            }.apply { item = it }
        } + groupMagazines(filterIsInstance<Magazine>())
    // Series mode buckets entries by their series value, using its equals and hashCode. groupBy
    // keeps buckets in the order each key first appears, and every bucket holds at least one
    // element. Example: B1 (series S), A1 (no series), B2 (series S) gives buckets S→[B1, B2] and
    // null→[A1], emitted as one S group followed by A1's own Item.
    MediaListGroupType.BY_SERIES -> filter { it is Book || it is Audiobook }
        .groupBy {
            // Book exposes series as a property while Audiobook needs getSeries(). A book and an
            // audiobook land in the same bucket only when these two values are equal.
            when (it) {
                is Book -> it.series
                is Audiobook -> it.getSeries()
                else -> throw NotImplementedError()
            }
        }
        .flatMap { (series, items) ->
            when {
                // Entries without a series are not grouped; each becomes its own Item. The
                // per-type mapping repeats the flat mode's, so a change to that mapping has to be
                // made in every copy in this function.
                series == null -> items.map {
                    when (it) {
                        is Rbt -> MediaListItem.Item.Rbt(
                            id = it.id,
                            title = it.title,
                            lastUsage = it.lastUsage,
                            coverUrl = it.coverUrl,
                            coverRatio = it.coverRatio,
                            publishDate = it.publishDate,
                            defaultCoverId = it.defaultCoverId,
                            needRefresh = it.needRefresh(),
                            isPurchased = it.isPurchased,
                            isDownloaded = it.isDownloaded,
                            isHiddenInLibrary = it.isHiddenInLibrary,
                            isHideableFromLibrary = it.isHideableFromLibrary,
                            subtitle = null,
                            addedToFavoritesTime = null
                        )
                        is Book -> MediaListItem.Item.Book(
                            id = it.id,
                            title = it.title,
                            lastUsage = it.lastUsage,
                            coverUrl = it.coverUrl,
                            coverRatio = it.coverRatio,
                            publishDate = it.publishDate,
                            defaultCoverId = it.defaultCoverId,
                            needRefresh = it.needRefresh(),
                            isPurchased = it.isPurchased,
                            isDownloaded = it.isDownloaded,
                            isHiddenInLibrary = it.isHiddenInLibrary,
                            isHideableFromLibrary = it.isHideableFromLibrary,
                            subtitle = null,
                            addedToFavoritesTime = null
                        )
                        is Magazine -> MediaListItem.Item.Magazine(
                            id = it.id,
                            title = it.title,
                            lastUsage = it.lastUsage,
                            coverUrl = it.coverUrl,
                            coverRatio = it.coverRatio,
                            publishDate = it.publishDate,
                            defaultCoverId = it.defaultCoverId,
                            needRefresh = it.needRefresh(),
                            isPurchased = it.isPurchased,
                            isDownloaded = it.isDownloaded,
                            releaseTitle = it.subtitle,
                            isHiddenInLibrary = it.isHiddenInLibrary,
                            isHideableFromLibrary = it.isHideableFromLibrary,
                            subtitle = null,
                            addedToFavoritesTime = null
                        )
                        is Audiobook -> MediaListItem.Item.Audiobook(
                            id = it.id,
                            title = it.title,
                            lastUsage = it.lastUsage,
                            coverUrl = it.coverUrl,
                            coverRatio = it.coverRatio,
                            publishDate = it.getPublishDate(),
                            defaultCoverId = it.defaultCoverId,
                            needRefresh = it.needRefresh(),
                            isPurchased = it.isPurchased,
                            isDownloaded = it.isDownloaded,
                            isHiddenInLibrary = it.isHiddenInLibrary,
                            isHideableFromLibrary = it.isHideableFromLibrary,
                            subtitle = null,
                            addedToFavoritesTime = null
                        )
                        else -> throw NotImplementedError()
                    }.apply { item = it }
                }
                else -> items.maxByOrNull { it.lastUsage }
                    .let {
                        // The bucket is non-empty, so maxByOrNull returns the member with the
                        // greatest lastUsage, and that member's type decides whether a Book or an
                        // Audiobook group is built. Id, title and parentIds come from the series,
                        // while cover, dates, purchase and visibility flags come from that one
                        // member only. isDownloaded is true when any member is downloaded; the
                        // inner it there shadows the representative. Example: series S with B1
                        // (lastUsage 5, downloaded) and B2 (lastUsage 9, not downloaded) gives one
                        // group with B2's cover and isDownloaded true.
                        when (it) {
                            is Book -> listOf(
                                MediaListItem.Group.Book(
                                    id = series.id,
                                    title = series.title,
                                    coverUrl = it.coverUrl,
                                    lastUsage = it.lastUsage,
                                    publishDate = it.publishDate,
                                    coverRatio = it.coverRatio,
                                    defaultCoverId = it.defaultCoverId,
                                    needRefresh = it.needRefresh(),
                                    isPurchased = it.isPurchased,
                                    isHiddenInLibrary = it.isHiddenInLibrary,
                                    isHideableFromLibrary = it.isHideableFromLibrary,
                                    subtitle = null,
                                    addedToFavoritesTime = null,
                                    parentIds = listOf(series.id),
                                    isDownloaded = items.any { it.isDownloaded }
                                )
                            )

                            is Audiobook -> listOf(
                                MediaListItem.Group.Audiobook(
                                    id = series.id,
                                    title = series.title,
                                    coverUrl = it.coverUrl,
                                    lastUsage = it.lastUsage,
                                    publishDate = it.getPublishDate(),
                                    coverRatio = it.coverRatio,
                                    defaultCoverId = it.defaultCoverId,
                                    needRefresh = it.needRefresh(),
                                    isPurchased = it.isPurchased,
                                    isHiddenInLibrary = it.isHiddenInLibrary,
                                    isHideableFromLibrary = it.isHideableFromLibrary,
                                    subtitle = null,
                                    addedToFavoritesTime = null,
                                    parentIds = listOf(series.id),
                                    isDownloaded = items.any { it.isDownloaded }
                                )
                            )
                            else -> emptyList()
                        }
                    }
            }
        } + groupMagazines(filterIsInstance<Magazine>())
    // In author mode the bucket key is the set of an entry's authors, so two entries share a group
    // only when their author sets are equal. The order of the source lists and any duplicates in
    // them do not matter. Example: entries with authors [X, Y] and [Y, X] share a bucket, while
    // one with only [X] gets its own.
    MediaListGroupType.BY_AUTHOR -> filter { it is Book || it is Audiobook }
        .groupBy {
            // A null author list from getAuthors() is treated as empty, so such audiobooks fall
            // into the empty-set bucket handled below.
            when (it) {
                is Book -> it.authors.toSet()
                is Audiobook -> it.getAuthors().orEmpty().toSet()
                else -> throw NotImplementedError()
            }
        }
        .flatMap { (authors, items) ->
            when {
                // An empty author set, from either a book or an audiobook, means no grouping: each
                // such entry becomes a separate Item with the same mapping as the flat mode.
                authors.isEmpty() -> items.map {
                    when (it) {
                        is Rbt -> MediaListItem.Item.Rbt(
                            id = it.id,
                            title = it.title,
                            lastUsage = it.lastUsage,
                            coverUrl = it.coverUrl,
                            coverRatio = it.coverRatio,
                            publishDate = it.publishDate,
                            defaultCoverId = it.defaultCoverId,
                            needRefresh = it.needRefresh(),
                            isPurchased = it.isPurchased,
                            isDownloaded = it.isDownloaded,
                            isHiddenInLibrary = it.isHiddenInLibrary,
                            isHideableFromLibrary = it.isHideableFromLibrary,
                            subtitle = null,
                            addedToFavoritesTime = null
                        )
                        is Book -> MediaListItem.Item.Book(
                            id = it.id,
                            title = it.title,
                            lastUsage = it.lastUsage,
                            coverUrl = it.coverUrl,
                            coverRatio = it.coverRatio,
                            publishDate = it.publishDate,
                            defaultCoverId = it.defaultCoverId,
                            needRefresh = it.needRefresh(),
                            isPurchased = it.isPurchased,
                            isDownloaded = it.isDownloaded,
                            isHiddenInLibrary = it.isHiddenInLibrary,
                            isHideableFromLibrary = it.isHideableFromLibrary,
                            subtitle = null,
                            addedToFavoritesTime = null
                        )
                        is Magazine -> MediaListItem.Item.Magazine(
                            id = it.id,
                            title = it.title,
                            lastUsage = it.lastUsage,
                            coverUrl = it.coverUrl,
                            coverRatio = it.coverRatio,
                            publishDate = it.publishDate,
                            defaultCoverId = it.defaultCoverId,
                            needRefresh = it.needRefresh(),
                            isPurchased = it.isPurchased,
                            isDownloaded = it.isDownloaded,
                            releaseTitle = it.subtitle,
                            isHiddenInLibrary = it.isHiddenInLibrary,
                            isHideableFromLibrary = it.isHideableFromLibrary,
                            subtitle = null,
                            addedToFavoritesTime = null
                        )
                        is Audiobook -> MediaListItem.Item.Audiobook(
                            id = it.id,
                            title = it.title,
                            lastUsage = it.lastUsage,
                            coverUrl = it.coverUrl,
                            coverRatio = it.coverRatio,
                            publishDate = it.getPublishDate(),
                            defaultCoverId = it.defaultCoverId,
                            needRefresh = it.needRefresh(),
                            isPurchased = it.isPurchased,
                            isDownloaded = it.isDownloaded,
                            isHiddenInLibrary = it.isHiddenInLibrary,
                            isHideableFromLibrary = it.isHideableFromLibrary,
                            subtitle = null,
                            addedToFavoritesTime = null
                        )
                        else -> throw NotImplementedError()
                    }.apply { item = it }
                }
                else -> items.maxByOrNull { it.lastUsage }
                    .let {
                        // authorIds follows the iteration order of the key set, which is the
                        // author order of the first entry that created the bucket. That holds
                        // because toSet keeps insertion order and groupBy keeps the first key
                        // instance it sees. The string that is then hashed joins the ids with ",
                        // ", so ids a and b give "a, b". The Int hash may be negative, so the id
                        // text can start with a minus sign.
                        val authorIds = authors.map { it.id }
                        // The group id is the hash of the joined author ids
                        val groupId = authorIds.joinToString().hashCode().toString()
                        // Unlike the series branch, the group title is the representative's
                        // subtitle, or an empty string when that is null, and parentIds lists
                        // every author id of the bucket. Cover, dates and flags again come from
                        // the member with the greatest lastUsage, and isDownloaded is taken across
                        // all members.
                        when (it) {
                            is Book -> listOf(
                                MediaListItem.Group.Book(
                                    id = groupId,
                                    title = it.subtitle.orEmpty(),
                                    coverUrl = it.coverUrl,
                                    lastUsage = it.lastUsage,
                                    publishDate = it.publishDate,
                                    coverRatio = it.coverRatio,
                                    defaultCoverId = it.defaultCoverId,
                                    needRefresh = it.needRefresh(),
                                    isPurchased = it.isPurchased,
                                    isHiddenInLibrary = it.isHiddenInLibrary,
                                    isHideableFromLibrary = it.isHideableFromLibrary,
                                    subtitle = null,
                                    addedToFavoritesTime = null,
                                    parentIds = authorIds,
                                    isDownloaded = items.any { it.isDownloaded }
                                )
                            )

                            is Audiobook -> listOf(
                                MediaListItem.Group.Audiobook(
                                    id = groupId,
                                    title = it.subtitle.orEmpty(),
                                    coverUrl = it.coverUrl,
                                    lastUsage = it.lastUsage,
                                    publishDate = it.getPublishDate(),
                                    coverRatio = it.coverRatio,
                                    defaultCoverId = it.defaultCoverId,
                                    needRefresh = it.needRefresh(),
                                    isPurchased = it.isPurchased,
                                    isHiddenInLibrary = it.isHiddenInLibrary,
                                    isHideableFromLibrary = it.isHideableFromLibrary,
                                    subtitle = null,
                                    addedToFavoritesTime = null,
                                    parentIds = authorIds,
                                    isDownloaded = items.any { it.isDownloaded }
                                )
                            )
                            else -> emptyList()
                        }
                    }
            }
        } + groupMagazines(filterIsInstance<Magazine>())
}

/**
 * Collapses magazines into one Group per periodical, keyed by the periodical value's equality, in
 * order of first appearance. The issue with the greatest lastUsage supplies cover and flags, while
 * id, title and the single parentIds entry come from the periodical. Magazines whose periodical is
 * null produce no entry at all, in any grouping mode. An empty input gives an empty list.
 */
private fun groupMagazines(magazines: List<Magazine>) = magazines
    .groupBy { it.periodical }
    .flatMap { (periodical, items) ->
        items.maxByOrNull { it.lastUsage }
            .let {
                // Buckets from groupBy are never empty, so the representative is never null here
                // and that check only narrows the nullable type. The periodical check is what
                // drops the null-periodical bucket.
                if (it != null && periodical != null) {
                    // No publishDate is passed here, unlike the book and audiobook groups.
                    // isDownloaded is true when any issue of the periodical is downloaded.
                    // Example: issues M1 (lastUsage 3, downloaded) and M2 (lastUsage 7, not
                    // downloaded) of periodical P give one group with P's id and title, M2's cover
                    // and isDownloaded true.
                    listOf(
                        MediaListItem.Group.Magazine(
                            id = periodical.id,
                            title = periodical.title,
                            coverUrl = it.coverUrl,
                            lastUsage = it.lastUsage,
                            coverRatio = it.coverRatio,
                            defaultCoverId = it.defaultCoverId,
                            needRefresh = it.needRefresh(),
                            isPurchased = it.isPurchased,
                            isHiddenInLibrary = it.isHiddenInLibrary,
                            isHideableFromLibrary = it.isHideableFromLibrary,
                            subtitle = null,
                            addedToFavoritesTime = null,
                            parentIds = listOf(periodical.id),
                            isDownloaded = items.any { it.isDownloaded }
                        )
                    )
                } else emptyList()
            }
    }
