/*
 * Feeds a TV grid with either the user's audiobook library or, when the user has none, a
 * recommended channel, publishing Loading, Success or Error through libraryResult. Each path
 * starts from reload, which runs on every change emitted by the repository while libraryResult is
 * observed, and again after a purchase event. A library of one to five items finishes
 * asynchronously: the converted items wait in poorAudiobooks until an EventBus list response for
 * the same type, offset and filter string arrives in onMessageEvent. EventBus registration in init
 * is paired with unregistration in onCleared.
 */
package cz.o2.active.clean.tv.presentation.grid

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import com.gardenex.kit.common.data.model.result.Result

import cz.o2.active.application.UserManager
import cz.o2.active.clean.audiobook.domain.AudiobookRepository
import cz.o2.active.clean.data.repository.library.extension.loadAudiobooks
import cz.o2.active.clean.data.repository.library.usecase.LoadLibraryItemsUseCase
import cz.o2.active.clean.shared.data.LoadableResult
import cz.o2.active.clean.tv.domain.LibraryList
import cz.o2.active.clean.tv.domain.PoorAudiobook
import cz.o2.active.clean.tv.domain.RefreshDefaultChannelUseCase
import cz.o2.active.clean.tv.domain.audiobookToPoorAudiobook
import cz.o2.active.clean.tv.domain.recommendedToPoorAudiobook
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Item
import cz.o2.active.entities.ItemType
import cz.o2.domobilu.api.AudiobooksApi
import cz.o2.domobilu.api.ItemApi
import cz.o2.domobilu.api.PurchaseApi
import cz.o2.domobilu.api.TvRecommendedApi

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

@HiltViewModel
class TvAudiobookGridFragmentViewModel @Inject constructor(
    audiobookRepository: AudiobookRepository,
    private val userManager: UserManager,
    private val libraryApi: AudiobooksApi,
    private val tvRecommendedApi: TvRecommendedApi,
    private val loadLibraryItemsUseCase: LoadLibraryItemsUseCase,
    private val refreshDefaultChannelUseCase: RefreshDefaultChannelUseCase,
) : ViewModel() {

    /**
     * Observed by the fragment; as a mediator it also keeps the repository stream and the pending
     * recommended-channel response attached while it has active observers.
     */
    val libraryResult = MediatorLiveData<LoadableResult<LibraryList>>()
    private var firstLoad = true
    var loadingEnabled = true
    /**
     * Holds converted library items between the loadItems request and its success event; set only
     * in the small-library branch, so null means there are no library items to show beside
     * suggestions.
     */
    private var poorAudiobooks: ArrayList<PoorAudiobook>? = null
    var lastRequestId: Int? = null
    /**
     * Tracks the attached recommended-channel LiveData so a later fetch can detach it first.
     */
    private var pendingResponse: LiveData<*>? = null

    init {
        EventBus.getDefault().register(this)
        libraryResult.value = LoadableResult.Loading

        val audiobookChanges = audiobookRepository.observeChanges().asLiveData()
        // Reload whenever the stored audiobooks change
        libraryResult.addSource(audiobookChanges) {
            reload()
        }
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    private fun fetchFeaturedChannel() {
        // Detaching the previous response means a late answer from an earlier fetch cannot
        // overwrite the newer one.
        pendingResponse?.let {
            libraryResult.removeSource(it)
            pendingResponse = null
        }

        val response = tvRecommendedApi.getWithLiveData()

        pendingResponse = response

        // The LibraryList gets null for its library part, so only the recommended entries are
        // shown.
        libraryResult.addSource(response) { result ->
            result.fold(
                onSuccess = { audiobooks ->
                    libraryResult.value = LoadableResult.Success(
                        LibraryList(null, ArrayList(audiobooks.map { it.recommendedToPoorAudiobook() }))
                    )
                },
                onFailure = {
                    libraryResult.value = LoadableResult.Error()
                },
            )
        }
    }

    private suspend fun loadLibraryItems() {
        // Only the load runs on IO; the writes to libraryResult.value below happen back on
        // viewModelScope's main dispatcher, where setValue must be called.
        val result = withContext(Dispatchers.IO) {
            loadAudiobooks<Audiobook>(loadLibraryItemsUseCase)
        }
        when (result) {
            is Result.Success -> {
                val audiobooks = result.data.filterIsInstance<Audiobook>()
                val sortedList = audiobooks.sortedWith(Item.LastUsedComparator())
                if (sortedList.isEmpty()) {
                    // Load featured channel if the library is empty
                    fetchFeaturedChannel()
                } else {
                    // Example: 3 library items take this branch and wait for the event, while 6
                    // items are published at once with no suggestions.
                    if (sortedList.size <= 5) {
                        // Few items in the library, so also load audiobooks to show alongside them
                        poorAudiobooks =
                            ArrayList(sortedList.map { it.audiobookToPoorAudiobook() })
                        // Nothing is returned here; the answer arrives as an ItemListSuccessEvent
                        // or ItemListErrorEvent with offset 0 and this filter string, and
                        // libraryResult keeps its previous value until then.
                        libraryApi.loadItems(0, 50, "999999")
                    } else {
                        // We just provide the whole list
                        val poorAudiobooks = ArrayList(sortedList.map {
                            it.audiobookToPoorAudiobook()
                        })

                        libraryResult.value = LoadableResult.Success(LibraryList(poorAudiobooks))

                        // Refresh the default channel asynchronously
                        val audiobook = poorAudiobooks.first()
                        // first() cannot fail here because the list has more than five items.
                        CoroutineScope(Dispatchers.Main).launch {
                            refreshDefaultChannelUseCase.refresh(audiobook, null)
                        }
                    }
                }
            }
            is Result.Error -> {
                libraryResult.value = LoadableResult.Error()
            }
        }
    }

    fun reload() {
        viewModelScope.launch {
            try {
                if (userManager.hasAudiobooksLibrary) {
                    // Load the user's library
                    loadLibraryItems()
                } else {
                    // Load featured audiobooks
                    fetchFeaturedChannel()
                }
            } catch (e: Exception) {
                // Catches exceptions thrown synchronously by either path and publishes them as
                // Error; failures of the EventBus request are handled by the error event instead.
                Timber.e(e)
                libraryResult.value = LoadableResult.Error(e)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ItemApi.ItemListErrorEvent) {
        // matches drops list errors from requests with another type, offset or filter string.
        if (event.matches(ItemType.AUDIOBOOK, 0, "999999")) {
            libraryResult.value = LoadableResult.Error()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ItemApi.ItemListSuccessEvent<Audiobook>) {
        if (event.matches(ItemType.AUDIOBOOK, 0, "999999")) {
            // An empty result still publishes the stored library items, with no suggestions.
            if (event.items.isNotEmpty() || this.poorAudiobooks != null) {
                // Get purchasable audiobooks and take only 5
                val audiobooks = event.items.filter {
                    // Example: 50 returned items with 2 purchased leave 48, of which the first 5
                    // become suggestions.
                    !it.isPurchased
                }.take(5)

                val poorAudiobooks = ArrayList(audiobooks.map { it.audiobookToPoorAudiobook() })

                // The stored field supplies the library part; the local list supplies the
                // suggestions.
                libraryResult.value = LoadableResult.Success(LibraryList(this.poorAudiobooks, poorAudiobooks))

                // Refresh the default channel asynchronously
                val audiobook = this.poorAudiobooks?.first()
                CoroutineScope(Dispatchers.Main).launch {
                    refreshDefaultChannelUseCase.refresh(audiobook, null)
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PurchaseApi.PurchaseSuccessEvent) {
        // A purchase can change the library, so the whole load is redone.
        reload()
    }
}
