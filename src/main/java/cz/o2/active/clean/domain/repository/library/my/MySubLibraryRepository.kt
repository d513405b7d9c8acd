/*
 * Contract for a sortable list observed and searched per sub-library type, with a nullable title
 * state and a suspending setter for the current type.
 */
package cz.o2.active.clean.domain.repository.library.my

import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.domain.repository.medialist.SortMediaListRepository
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.presentation.library.model.MySubLibraryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MySubLibraryRepository : SortMediaListRepository {

    fun observeTitle(): StateFlow<String?>

    suspend fun setSubLibraryType(subLibraryType: MySubLibraryType)

    fun observeSubLibraryItems(
        subLibraryType: MySubLibraryType
    ): Flow<RepositoryResult<List<MediaListItem>>>

    fun findItemInSubLibrary(id: String, subLibraryType: MySubLibraryType): MediaListItem.Item?
}
