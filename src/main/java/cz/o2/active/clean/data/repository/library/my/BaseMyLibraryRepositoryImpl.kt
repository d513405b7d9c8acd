/*
 * Base for repositories that follow library refresh events. Starting the job collects events on
 * the IO dispatcher. Each item list goes to onItemsChanged when the filter is null, or otherwise
 * to onFilteredItemsChanged together with that filter. Both hooks do nothing unless a subclass
 * overrides them.
 */
package cz.o2.active.clean.data.repository.library.my

import cz.o2.active.clean.domain.repository.library.LibraryRepository
import cz.o2.active.entities.ItemInterface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class BaseMyLibraryRepositoryImpl<T>(private val libraryRepository: LibraryRepository) {

    protected var hiddenItemsJob: Job? = null

    fun startHiddenItemsChangedEventJob(filter: T?) {
        // Cancelling the previous job first keeps a single collector running, so calling this
        // again with a new filter replaces the old subscription.
        hiddenItemsJob?.cancel()
        hiddenItemsJob =
            CoroutineScope(Dispatchers.IO).launch {
                libraryRepository.getRefreshEvents().collect {
                    if (filter == null) {
                        onItemsChanged(it)
                    } else {
                        onFilteredItemsChanged(it, filter)
                    }
                }
            }
    }

    open suspend fun onItemsChanged(items: List<ItemInterface>) {
    }

    open suspend fun onFilteredItemsChanged(items: List<ItemInterface>, filter: T) {
    }

}
