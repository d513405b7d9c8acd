/*
 * Builds the help screen state for a single help page whose identifier is read from saved state.
 * The repository's page flow is combined with the index of the expanded FAQ. Each emission becomes
 * one of three states: loading, error, or a success list. A success list holds the intro HTML,
 * then the FAQs or links, then feedback, and privacy policy on the main page only. Refresh signals
 * from the base view model make the repository cache the page again. Activity launches are handed
 * to the UI as events instead of being started here.
 */
package cz.o2.active.clean.presentation.help.viewmodel.screen

import android.content.Intent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.extension.asMutableSharedFlow
import com.gardenex.kit.common.extension.stateInWhileSubscribed
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.clean.data.repository.common.model.RepositoryResult
import cz.o2.active.clean.domain.repository.help.HelpRepository
import cz.o2.active.clean.domain.repository.help.model.HelpPage
import cz.o2.active.clean.domain.repository.help.model.HelpPageIdentifier
import cz.o2.active.clean.presentation.common.mapper.errorToUiState
import cz.o2.active.clean.presentation.common.viewmodel.DataLoadingScreenViewModel
import cz.o2.active.clean.presentation.help.compose.event.HelpScreenEvent
import cz.o2.active.clean.presentation.help.compose.state.HelpItemUiState
import cz.o2.active.clean.presentation.help.compose.state.HelpScreenUiState
import cz.o2.active.clean.presentation.help.usecase.GetFeedbackActivityIntentUseCase
import cz.o2.active.clean.presentation.help.usecase.GetHelpActivityIntentUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

@HiltViewModel
class HelpScreenViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    connectivityRepository: ConnectivityRepository,
    private val helpRepository: HelpRepository,
    val getHelpActivityIntentUseCase: GetHelpActivityIntentUseCase,
    val getFeedbackActivityIntentUseCase: GetFeedbackActivityIntentUseCase,
) : DataLoadingScreenViewModel(connectivityRepository) {

    /**
     * The identifier must be stored under this key before construction. A missing value throws a
     * NullPointerException, and the page flow below depends on it.
     */
    val pageIdentifier =
        savedStateHandle.get<HelpPageIdentifier>("BUNDLE_PAGE_IDENTIFIER")!!

    /**
     * A value of -1 means no FAQ is expanded, because FAQ indexes start at 0. For example, a value
     * of 2 expands only the third FAQ.
     */
    val selectedIndex = MutableStateFlow(-1)

    /**
     * This flow has no replay or buffer, so emit waits for current collectors, and an event sent
     * while nothing collects is dropped.
     */
    val eventFlow = MutableSharedFlow<HelpScreenEvent>()

    /**
     * The state starts as Loading and is shared while collected. Any change to selectedIndex
     * rebuilds the whole item list from the latest page result.
     */
    val uiState: StateFlow<HelpScreenUiState> = combine(
        selectedIndex,
        helpRepository.getPage(pageIdentifier),
    ) { selectedIndex, pageResult ->
        when (pageResult) {
            RepositoryResult.Loading -> HelpScreenUiState.Loading
            is RepositoryResult.Success<HelpPage> -> {
                val page = pageResult.data

                // The intro text always sits first, so list positions are one ahead of FAQ
                // indexes. FAQ items therefore carry their own index.
                val items = mutableListOf<HelpItemUiState>(HelpItemUiState.HtmlText(page.text))
                items.addAll(
                    when (page) {
                        is HelpPage.Faqs -> page.faqs.mapIndexed { index, faq ->
                            HelpItemUiState.Item.Faq(
                                index = index,
                                question = StringDesc.ofText(faq.question),
                                answer = StringDesc.ofText(faq.answer),
                                isExpanded = selectedIndex == index,
                            )
                        }

                        is HelpPage.Links -> page.links.map { link ->
                            HelpItemUiState.Item.Link(
                                id = link.id,
                                text = StringDesc.ofText(link.title),
                            )
                        }
                    },
                )

                // Feedback comes after the page's items on every page.
                items.add(HelpItemUiState.Feedback)

                // Line for the Privacy Policy is displayed only on the main help page
                if (pageIdentifier is HelpPageIdentifier.Main) {
                    items.add(HelpItemUiState.PrivacyPolicy)
                }

                HelpScreenUiState.Success(
                    id = page.id,
                    items = items,
                )
            }

            is RepositoryResult.Error -> HelpScreenUiState.Error(pageResult.errorToUiState())
        }
    }.stateInWhileSubscribed(viewModelScope, HelpScreenUiState.Loading)

    init {
        viewModelScope.launch {
            // The result of cachePage is not used here. New content reaches uiState only through
            // the getPage flow.
            launch { refreshSignals.collect { helpRepository.cachePage(pageIdentifier) } }
        }
    }

    /**
     * Starts the provided activity. Note, no validation is done on the intent.
     */
    fun startActivity(intent: Intent) = viewModelScope.launch {
        eventFlow.asMutableSharedFlow().emit(HelpScreenEvent.StartActivity(intent))
    }
}
