/*
 * Loads the items for a TV recommendations grid into a single MediatorLiveData and picks between
 * the user's own audiobooks and a featured list. reload() launches a coroutine that checks the
 * session and the library flag. A signed-in user with a library gets networkDataSource's
 * audiobooks, and every other user gets tvRecommendedApi's featured feed. Each source is attached
 * to uiState with a TvRecommendedStateHandler, which turns the source's Result into a
 * LoadableResult of PoorAudiobook items. Before a new source is attached, the earlier source of
 * the same kind is detached, and any exception raised during setup becomes an Error state.
 */
package cz.o2.active.clean.tv.presentation.recommended

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.o2.active.api.responses.RecommendedAudiobook
import cz.o2.active.application.UserManager
import cz.o2.active.clean.shared.data.LoadableResult
import cz.o2.active.clean.tv.domain.NetworkDataSource
import cz.o2.active.clean.tv.domain.PoorAudiobook
import cz.o2.active.entities.Audiobook
import cz.o2.domobilu.api.TvRecommendedApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlin.Result
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class TvRecommendedFragmentViewModel @Inject constructor(
    private val userManager: UserManager,
    private val tvRecommendedApi: TvRecommendedApi,
    private val networkDataSource: NetworkDataSource
) : ViewModel() {

    /**
     * The state starts as Loading, so an observer shows progress before reload() runs. After that,
     * only the handlers attached below replace the value.
     */
    val uiState = MediatorLiveData<LoadableResult<List<PoorAudiobook>>>().apply {
        value = LoadableResult.Loading
    }

    /**
     * These references exist only so the next reload can detach the earlier LiveData. Without that
     * step, an older source would keep pushing values into uiState next to the new one.
     */
    private var recommendedSource: LiveData<Result<List<Audiobook>>>? = null
    private var featuredSource: LiveData<Result<List<RecommendedAudiobook>>>? = null

    fun reload() {
        viewModelScope.launch {
            try {
                // Without a session, the featured list is loaded whatever the library flag says.
                if (!userManager.hasSession()) {
                    loadFeatured()
                    return@launch
                }
                if (userManager.hasAudiobooksLibrary) {
                    recommendedSource?.let {
                        uiState.removeSource(it)
                        recommendedSource = null
                    }
                    val newSource = networkDataSource.getAudiobooksLiveData()
                    recommendedSource = newSource
                    uiState.addSource(
                        newSource,
                        TvRecommendedStateHandler.forRecommendedSource(this@TvRecommendedFragmentViewModel)
                    )
                } else {
                    loadFeatured()
                }
            } catch (e: Exception) {
                Timber.e(e)
                // The error is written directly to uiState, so observers leave the Loading state
                // even though no source was attached.
                uiState.value = LoadableResult.Error(e)
            }
        }
    }

    private fun loadFeatured() {
        featuredSource?.let {
            uiState.removeSource(it)
            featuredSource = null
        }
        val newSource = tvRecommendedApi.getWithLiveData()
        featuredSource = newSource
        uiState.addSource(newSource, TvRecommendedStateHandler.forFeaturedSource(this))
    }
}
