package cz.o2.active.clean.domain.repository.favorites.model

import androidx.compose.runtime.internal.StabilityInferred

import cz.o2.active.entities.ItemInterface

import kotlinx.datetime.Instant

/**
 * Entity for movie/TV show item added to user favorites.
 */
@StabilityInferred(parameters = 0)
data class Favorite(
    val id: Int,
    val addedTime: Instant,
    val item: ItemInterface,
)
