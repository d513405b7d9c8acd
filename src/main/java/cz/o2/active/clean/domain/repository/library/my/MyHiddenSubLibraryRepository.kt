/*
 * Contract for a sortable list split by sub-library type. The caller sets a current type, observes
 * the items of a given type as a result-wrapped stream, and looks up single items within one type.
 * The title is a nullable state flow, and sort order is inherited.
 */
package cz.o2.active.clean.domain.repository.library.my

import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.domain.repository.medialist.SortMediaListRepository
import cz.o2.active.clean.domain.repository.medialist.model.MediaListItem
import cz.o2.active.clean.presentation.library.model.MySubLibraryType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface MyHiddenSubLibraryRepository : SortMediaListRepository {

    fun observeTitle(): StateFlow<String?>

    suspend fun setSubLibraryType(subLibraryType: MySubLibraryType)

    fun observeSubLibraryItems(
        subLibraryType: MySubLibraryType
    ): Flow<RepositoryResult<List<MediaListItem>>>

    fun findItemInSubLibrary(
        id: String,
        subLibraryType: MySubLibraryType
    ): MediaListItem.Item?
}
