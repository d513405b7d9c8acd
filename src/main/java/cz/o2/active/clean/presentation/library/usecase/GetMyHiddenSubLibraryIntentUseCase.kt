/*
 * Builds the Intent that opens MyHiddenSubLibraryActivity for one group of the hidden library. The
 * group's title is turned into plain text with the application context. The group is mapped to a
 * MySubLibraryType using the grouping the repository holds when invoke runs. The Intent therefore
 * keeps that snapshot even if the grouping changes later.
 */
package cz.o2.active.clean.presentation.library.usecase

import android.content.Context
import android.content.Intent
import cz.o2.active.clean.presentation.library.MyHiddenSubLibraryActivity
import cz.o2.active.clean.presentation.library.mapper.toMySubLibraryType
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState
import cz.o2.active.clean.domain.repository.library.my.MyHiddenLibraryRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ViewModelScoped
import javax.inject.Inject

@ViewModelScoped
class GetMyHiddenSubLibraryIntentUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    private val libraryRepository: MyHiddenLibraryRepository
) {
    /**
     * Intent of the sub library of [groupState], grouped the way the library currently is.
     */
    operator fun invoke(groupState: MediaItemUiState.Group): Intent =
        Intent(context, MyHiddenSubLibraryActivity::class.java).apply {
            // The key must match the one MyHiddenSubLibraryActivityViewModel reads from its
            // SavedStateHandle, and the title goes in as a resolved String rather than a resource.
            putExtra("BUNDLE_TITLE", groupState.title.resolveInContext(context))
            // Reads the current group type once through value instead of collecting the flow, then
            // stores the mapped type under the key the sub library view model reads back.
            putExtra(
                "MY_SUB_LIBRARY_TYPE",
                groupState.toMySubLibraryType(libraryRepository.observeGroupType().value)
            )
        }
}
