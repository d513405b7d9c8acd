package cz.o2.active.clean.domain.repository.favorites

import com.gardenex.kit.common.data.model.result.ErrorType
import com.gardenex.kit.common.data.model.result.Result

import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.domain.repository.favorites.model.Favorite

import kotlinx.coroutines.flow.Flow

/**
 * Favorites are added by a String media list item ID but removed by the Int ID of the Favorite
 * itself. findFavorite takes a String, not the Int Favorite ID, and returns null when nothing
 * matches.
 */
interface FavoritesRepository {

    /**
     * Add new favorite movie or TV show.
     *
     * @param id ID of media list item.
     * @return Result with new added favorite on success or [ErrorType.Network] on failure.
     */
    suspend fun addFavorite(id: String): Result<Favorite, ErrorType.Network>

    /**
     * Remove favorite movie or TV show by its ID.
     *
     * @param id ID of [Favorite] item.
     * @return Result with unit on success or [ErrorType.Network] on failure.
     */
    suspend fun removeFavorite(id: Int): Result<Unit, ErrorType.Network>

    /**
     * Reload all favorites from the data source.
     */
    suspend fun reload()

    /**
     * Get list of all favorites.
     */
    fun getFavorites(): Flow<RepositoryResult<List<Favorite>>>

    /**
     * Find favorite by ID.
     */
    fun findFavorite(id: String): Favorite?
}
