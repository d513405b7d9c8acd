/*
 * Declares how favorites are published as media list items in a Flow of repository results, with a
 * suspending reload trigger, the current sort option and a synchronous lookup of one item by ID.
 */
package cz.o2.active.clean.domain.repository.favorites

import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.domain.repository.medialist.SortMediaListRepository
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MyFavoritesRepository : SortMediaListRepository {

    /**
     * Flow which exposes my favorites list items.
     */
    fun getFavoriteItems(): Flow<RepositoryResult<List<MediaListItem.Item>>>

    /**
     * Trigger reloading of respective lists.
     */
    suspend fun reload()

    /**
     * Exposes the current sort option as a StateFlow, so a new collector gets the latest value at
     * once; null is a permitted value.
     */
    val sortOption: StateFlow<String?>

    fun getItem(id: String): MediaListItem.Item?
}
