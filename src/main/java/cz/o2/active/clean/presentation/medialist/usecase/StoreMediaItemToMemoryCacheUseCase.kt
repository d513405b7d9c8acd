package cz.o2.active.clean.presentation.medialist.usecase

import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.entities.Item
import cz.o2.domobilu.api.ItemApi
import dagger.hilt.android.scopes.ViewModelScoped

import javax.inject.Inject

/**
 * Every injection within the same ViewModel receives this one shared instance.
 */
@ViewModelScoped
class StoreMediaItemToMemoryCacheUseCase @Inject constructor() {
    /**
     * Puts the item's entity into the item cache the detail screens read first.
     */
    operator fun invoke(mediaItem: MediaListItem.Item) {
        (mediaItem.item as? Item)?.let { ItemApi.cacheItem(it, null) }
    }
}
