/*
 * Loads a single audiobook and publishes its state to the detail screen. openAudiobook records the
 * id, sets audiobookResult to Loading and starts the request. The reply comes back as EventBus
 * item events, which are filtered by type and id before they update audiobookResult, and audiobook
 * is derived from that result. The model registers with the default EventBus on creation and
 * unregisters in onCleared, and all handlers run on the main thread.
 */
package cz.o2.active.clean.tv.presentation.audiobookdetail

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cz.o2.active.clean.shared.data.Event
import cz.o2.active.clean.shared.data.LoadableResult
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.ItemType
import cz.o2.domobilu.api.AudiobooksApi
import cz.o2.domobilu.api.ItemApi
import cz.o2.domobilu.api.PurchaseApi
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@HiltViewModel
class TvAudiobookDetailInfoFragmentViewModel @Inject constructor(
    private val audiobooksApi: AudiobooksApi
) : ViewModel() {

    /**
     * Id of the latest openAudiobook call; item events for any other id are ignored.
     */
    private var audiobookId: String? = null

    val audiobook = MediatorLiveData<Audiobook>()
    val audiobookResult: MutableLiveData<LoadableResult<Audiobook>> = MutableLiveData(LoadableResult.Loading)
    /**
     * Clicks of the detail layout (its binding posts them): play, action, retry and the card.
     */
    val playClickEvent: MutableLiveData<Event<Audiobook?>> = MutableLiveData()
    val actionClickEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val retryClickEvent: MutableLiveData<Event<Unit>> = MutableLiveData()
    val cardClickEvent: MutableLiveData<Event<Unit>> = MutableLiveData()

    /**
     * The fragment reads and clears this flag; nothing in this class sets it to true.
     */
    val fadeInPending = MutableLiveData(false)

    init {
        EventBus.getDefault().register(this)

        // The shown audiobook follows the load result: the loaded item, or null while loading or
        // after an error.
        audiobook.addSource(audiobookResult, PurchaseStateCallback(1, this))
    }

    override fun onCleared() {
        EventBus.getDefault().unregister(this)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PurchaseApi.PurchaseSuccessEvent) {
        // Compares against the loaded audiobook rather than audiobookId, so a purchase that
        // arrives before the item has loaded does not trigger a reload.
        if (audiobook.value?.id == event.itemId)
            openAudiobook(event.itemId)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ItemApi.ItemSuccessEvent<Audiobook>) {
        // Matching on the latest id means a late reply for an earlier request cannot overwrite the
        // current item.
        if (event.itemType == ItemType.AUDIOBOOK && event.item?.id == audiobookId)
            audiobookResult.value = LoadableResult.Success(event.item)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: ItemApi.ItemErrorEvent) {
        // Error events carry the item id in collectionId.
        if (event.itemType == ItemType.AUDIOBOOK && event.collectionId == audiobookId)
            audiobookResult.value = LoadableResult.Error()
    }

    fun openAudiobook(id: String) {
        audiobookId = id
        // Resetting to Loading first keeps the previous item's success or error from showing while
        // the new request runs.
        audiobookResult.value = LoadableResult.Loading
        audiobooksApi.loadItem(id, null, null)
    }
}
