/*
 * View model of the hidden sub library screen, reading the Intent extras that
 * GetMyHiddenSubLibraryIntentUseCase puts in. The SavedStateHandle holds those extras, so the
 * string keys here must match the ones used there. The hidden sub library repository feeds both
 * sorting, through the base class, and the activity's messages.
 */
package cz.o2.active.clean.presentation.library.viewmodel.activity

import androidx.lifecycle.SavedStateHandle
import com.gardenex.kit.common.extension.getRequiredValue
import cz.o2.active.clean.domain.repository.library.batch.BatchHideRevealRepository
import cz.o2.active.clean.domain.repository.library.my.MyHiddenSubLibraryRepository
import cz.o2.active.clean.presentation.library.model.MySubLibraryType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MyHiddenSubLibraryActivityViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    batchHideRevealRepository: BatchHideRevealRepository,
    private val myHiddenSubLibraryRepository: MyHiddenSubLibraryRepository
) : BaseMyLibraryActivityViewModel(
    sortMediaListRepository = myHiddenSubLibraryRepository,
    batchHideRevealRepository = batchHideRevealRepository
) {

    /**
     * Holds the group title, already resolved to text when the Intent was built.
     */
    val title = savedStateHandle.getRequiredValue<String>("BUNDLE_TITLE")

    init {
        val type = savedStateHandle.getRequiredValue<MySubLibraryType>("MY_SUB_LIBRARY_TYPE")
    }

    /**
     * Messages come from the repository's title flow, not from the title extra above.
     */
    override fun observeMessages() = myHiddenSubLibraryRepository.observeTitle()
}
