/*
 * Supplies the sub-library screen's title and message flow. The title comes from the required
 * saved-state argument BUNDLE_TITLE. observeMessages hands back the sub-library repository's title
 * flow. The shared base class gets the same repository together with the batch hide/reveal
 * repository.
 */
package cz.o2.active.clean.presentation.library.viewmodel.activity

import androidx.lifecycle.SavedStateHandle
import com.gardenex.kit.common.extension.getRequiredValue
import cz.o2.active.clean.domain.repository.library.batch.BatchHideRevealRepository
import cz.o2.active.clean.domain.repository.library.my.MySubLibraryRepository
import cz.o2.active.clean.presentation.library.model.MySubLibraryType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

@HiltViewModel
class MySubLibraryActivityViewModel
@Inject constructor(
    savedStateHandle: SavedStateHandle,
    batchHideRevealRepository: BatchHideRevealRepository,
    val mySubLibraryRepository: MySubLibraryRepository
) : BaseMyLibraryActivityViewModel(mySubLibraryRepository, batchHideRevealRepository) {

    val title = savedStateHandle.getRequiredValue<String>("BUNDLE_TITLE")

    init {
        // The sub-library type argument is read here, but its value is not used.
        val type = savedStateHandle.getRequiredValue<MySubLibraryType>("MY_SUB_LIBRARY_TYPE")
    }

    // Unlike the main library view model, the messages here are the repository's own title flow,
    // with no tab lookup.
    override fun observeMessages(): Flow<String?> {
        return mySubLibraryRepository.observeTitle()
    }
}
