/*
 * Builds the displayed favorites list by combining the current sort order with the favorites
 * stream from FavoritesRepository, adding a price subtitle to each entry, sorting the entries and
 * publishing the first entry's cover URL. The sort order is read from SharedPreferences at
 * construction, kept in a MutableStateFlow and saved again by setSortOrder, so any change re-sorts
 * the list for active collectors. reload and getItem pass straight through to FavoritesRepository.
 */
package cz.o2.active.clean.data.repository.favorites

import android.content.SharedPreferences
import androidx.core.content.edit
import com.gardenex.kit.common.presentation.component.resource.string.PluralStringDesc
import com.gardenex.kit.common.presentation.component.resource.string.Quantity
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.R
import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.data.repository.favorites.mapper.toMediaListItem
import cz.o2.active.clean.data.repository.medialist.usecase.GetMediaListSubtitleUseCase
import cz.o2.active.clean.di.FavoritesSharedPreferences
import cz.o2.active.clean.domain.repository.favorites.FavoritesRepository
import cz.o2.active.clean.domain.repository.favorites.MyFavoritesRepository
import cz.o2.active.clean.domain.repository.medialist.comparator.alphabeticalComparator
import cz.o2.active.clean.domain.repository.medialist.comparator.datePublishedComparator
import cz.o2.active.clean.domain.repository.medialist.comparator.lastComparator
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import cz.o2.active.entities.Book
import cz.o2.active.entities.Rbt
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

/**
 * Preference keys under which setSortOrder stores the sort order as two ints, which the sortOrder
 * initializer reads back.
 */
private const val SORT_ORDER_POSITION = "MyFavorites.SORT_ORDER_POSITION"
private const val SORT_ORDER_DIRECTION = "MyFavorites.SORT_ORDER_DIRECTION"

class MyFavoritesRepositoryImpl @Inject constructor(
    @FavoritesSharedPreferences private val favoritesPreferences: SharedPreferences,
    private val favoritesRepository: FavoritesRepository,
    private val getMediaListSubtitleUseCase: GetMediaListSubtitleUseCase
) : MyFavoritesRepository {

    /**
     * Starts from the saved order; a missing key reads as -1 and is passed unchanged to
     * ofPositionAndDirection and Direction.ofValue.
     */
    private val sortOrder: MutableStateFlow<MediaListSortOrder> =
        MutableStateFlow(
            MediaListSortOrder.ofPositionAndDirection(
                position = favoritesPreferences.getInt(SORT_ORDER_POSITION, -1),
                direction = MediaListSortOrder.Direction.ofValue(
                    favoritesPreferences.getInt(SORT_ORDER_DIRECTION, -1)
                )
            )
        )
    /**
     * Holds the cover URL of the first sorted item; it changes only while the items flow is
     * collected and emits Success, and it goes back to null when that list is empty.
     */
    private val coverUrl = MutableStateFlow<String?>(null)
    /**
     * Runs again whenever either the sort order or the favorites result emits; Loading and Error
     * pass through unchanged, so only Success is mapped and sorted.
     */
    private val items: Flow<RepositoryResult<List<MediaListItem.Item>>> = combine(sortOrder, favoritesRepository.getFavorites()) { sort, result ->
        when (result) {
            is RepositoryResult.Loading -> result
            is RepositoryResult.Error -> result
            is RepositoryResult.Success -> {
                val list = result.data.map {
                    val item = it.item
                    val priceCzk = item.priceCzk
                    // Book club members get no price subtitle for books
                    val credit = if (
                        item !is Book
                        || !getMediaListSubtitleUseCase.userManager.clubsInfo.canBuyInBookClub()
                    ) {
                        // A ringback tone with a trial claim shows as free whatever its price, as
                        // does any item whose priceCzk is 0.
                        if (
                            (item is Rbt && getMediaListSubtitleUseCase.userManager.rbtService.hasTrialClaim())
                            || priceCzk == 0
                        ) {
                            StringDesc.ofResource(R.string.default_action_free)
                        } else {
                            // Example: a priceCzk of 49 gives a plural credit text for quantity 49
                            // when the user can buy for credits, and otherwise the buy text
                            // formatted with 49.
                            if (getMediaListSubtitleUseCase.userManager.clubsInfo.canBuyForCredits()) {
                                PluralStringDesc(Quantity(priceCzk))
                            } else {
                                StringDesc(R.string.default_action_buy, priceCzk)
                            }
                        }
                    } else {
                        null
                    }
                    it.toMediaListItem(subtitle = credit)
                }.sortedWith(
                    when (sort) {
                        MediaListSortOrder.LAST_ASC,
                        MediaListSortOrder.LAST_DESC -> lastComparator(sort.direction)
                        MediaListSortOrder.ALPHABETICAL_ASC,
                        MediaListSortOrder.ALPHABETICAL_DESC -> alphabeticalComparator(
                            sort.direction
                        )
                        MediaListSortOrder.DATE_PUBLISHED_ASC,
                        MediaListSortOrder.DATE_PUBLISHED_DESC -> datePublishedComparator(sort.direction)
                    }
                )

                // Set as a side effect of the mapping, before the Success result is emitted.
                coverUrl.value = list.firstOrNull()?.coverUrl

                RepositoryResult.Success(data = list)
            }
        }
    }

    /**
     * Exposes the same state as coverUrl, read-only.
     */
    override val sortOption: StateFlow<String?>
        get() = coverUrl

    override suspend fun reload() {
        favoritesRepository.reload()
    }

    /**
     * A synchronous lookup outside the combined flow, so the item gets no price subtitle and no
     * sort order applies.
     */
    override fun getItem(id: String): MediaListItem.Item? {
        return favoritesRepository.findFavorite(id)?.toMediaListItem(subtitle = null)
    }

    override fun getFavoriteItems(): Flow<RepositoryResult<List<MediaListItem.Item>>> {
        return items
    }

    /**
     * Setting the current order again does nothing and writes no preferences; otherwise collectors
     * of sortOrder and items see the new value before edit saves it with apply.
     */
    override suspend fun setSortOrder(order: MediaListSortOrder) {
        if (order != sortOrder.value) {
            sortOrder.value = order
            favoritesPreferences.edit {
                putInt(SORT_ORDER_POSITION, order.toPosition())
                putInt(SORT_ORDER_DIRECTION, order.direction.toValue())
            }
        }
    }

    override fun observeSortOrder(): StateFlow<MediaListSortOrder> {
        return sortOrder
    }
}
