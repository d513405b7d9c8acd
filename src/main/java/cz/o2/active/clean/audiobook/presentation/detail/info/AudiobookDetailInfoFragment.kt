/*
 * Shows the information page of an audiobook detail screen, and shares the activity-scoped
 * AudiobookDetailViewModel with it. onCreateView inflates the binding, builds and measures the
 * featured-item setup, and wires the scroll listener and the header play button. onViewCreated
 * then watches the audiobook LiveData to fill the related-audiobooks row. While the view is at
 * least STARTED it also collects the sample playback state to pick the play button's displayed
 * child. onDestroyView undoes the listener, releases the sample player and drops the binding; the
 * audiobook getter, used by SamplePlayOrCollectionClickListener, expects the LiveData to hold a
 * value already.
 */
package cz.o2.active.clean.audiobook.presentation.detail.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.background.BackgroundSupplier
import com.gardenex.audiobooks.player.data.provider.AudiobookSamplePlayerMediaControllerProvider
import com.gardenex.audiobooks.player.domain.AudiobookSamplePlayerController
import cz.o2.active.adapters.listing.FeaturedItemAdapterSetup
import cz.o2.active.adapters.listing.ListingAdapter
import cz.o2.active.application.UserManager
import cz.o2.active.clean.audiobook.domain.toViewIndex
import cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.ItemInterface
import cz.o2.active.entities.ItemType
import cz.o2.active.tools.IntentFactories
import cz.o2.active.widget.HorizontalLayoutManager
import cz.o2.domobilu.databinding.FragmentAudiobookDetailInfoBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AudiobookDetailInfoFragment : Hilt_AudiobookDetailInfoFragment() {
    /**
     * Being scoped to the hosting activity, this instance and its LiveData are shared with any
     * other fragment of that activity that asks for the same type.
     */
    internal val viewModel: AudiobookDetailViewModel by activityViewModels()

    @Inject
    lateinit var sampleMediaControllerProvider: AudiobookSamplePlayerMediaControllerProvider

    @Inject
    lateinit var samplePlayerController: AudiobookSamplePlayerController

    @Inject
    lateinit var userManager: UserManager

    /**
     * Created on the first bindRelatedAudiobooks call that gets past its guards, and reused for
     * every later emission.
     */
    private var adapter: ListingAdapter<ItemInterface>? = null
    /**
     * Set in onCreateView; bindRelatedAudiobooks does nothing while it is still null.
     */
    private var featuredItemSetup: FeaturedItemAdapterSetup? = null
    /**
     * Non-null only between onCreateView and onDestroyView, so every use goes through a safe call.
     */
    internal var binding: FragmentAudiobookDetailInfoBinding? = null

    private val lazyHelper by lazy { BackgroundSupplier(12, this) }
    private val scrollListener = ViewTreeObserverHelper.ScrollChangedListener(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so the observer goes away with the view and receives the
        // current value again on each new view.
        viewModel.audiobookLiveData.observe(viewLifecycleOwner) {
            bindRelatedAudiobooks(it)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // the button only follows playback while visible.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    samplePlayerController.getPlaybackState().collect { state ->
                        binding?.headerBinding?.playButtonAnimator?.displayedChild = state.toViewIndex()
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // This local shadows the field, which is assigned inside also before the code below reads
        // either one.
        val binding =
            FragmentAudiobookDetailInfoBinding.inflate(
                inflater,
                container,
                false
            ).also {
                // Lets LiveData expressions in the layout follow the view's lifecycle rather than
                // the fragment's.
                it.lifecycleOwner = viewLifecycleOwner
                it.viewModel = viewModel
                val context = requireContext()
                val featuredItemSetup = FeaturedItemAdapterSetup(context, userManager)
                // Measured once here, before any bindRelatedAudiobooks call can apply the setup's
                // sizes.
                featuredItemSetup.measureItems(context)
                this.featuredItemSetup = featuredItemSetup
                it.root.viewTreeObserver.addOnScrollChangedListener(scrollListener)
                // The header's play button plays or stops the audiobook's sample.
                it.headerBinding.playButtonAnimator.setOnClickListener(SamplePlayOrCollectionClickListener(this, 0))
                // Published to the field so the observers and the click listener can reach the
                // views.
                this.binding = it
            }
        // Reads the current value once; a later change to the screen modifications does not show
        // the decoration.
        viewModel.screenModificationsLiveData.value?.let {
            if (it.isXmasDesign()) {
                binding.xmasDecorBinding.xmasDecoration.visibility = View.VISIBLE
            }
        }
        // Returns the root of the binding just stored above.
        return this.binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener that onCreateView added, so the destroyed view doesn't keep calling
        // back into this fragment.
        view?.viewTreeObserver?.removeOnScrollChangedListener(scrollListener)
        // The sample player is released on every view destruction, not only when the fragment
        // itself is destroyed.
        sampleMediaControllerProvider.samplePlayer.release()
        binding = null
    }

    /**
     * Fills the related box with the audiobook's related audiobooks; a tap opens the item's detail
     * through [IntentFactories.itemFactory].
     */
    private fun bindRelatedAudiobooks(audiobook: Audiobook?) {
        // Returns without changes if the view is gone, the setup isn't ready, or the audiobook or
        // its related list is null.
        val list = binding?.relatedBoxBinding?.list ?: return
        val setup = featuredItemSetup ?: return
        val audiobooks = audiobook?.related?.audiobooks ?: return
        // An existing layout manager is kept; a new one is created only the first time.
        var layoutManager = list.layoutManager as HorizontalLayoutManager?
        if (layoutManager == null) {
            layoutManager = HorizontalLayoutManager(context)
            list.layoutManager = layoutManager
        }
        setup.applyLayoutSize(layoutManager, ItemType.AUDIOBOOK)
        val listingAdapter = adapter ?: ListingAdapter<ItemInterface>(
            FeaturedItemAdapterSetup.getViewHolderFactory(ItemType.AUDIOBOOK),
            setup,
            IntentFactories.itemFactory,
        ).also { adapter = it }
        // Reassigned only when it differs, so repeated emissions don't reset the list's adapter.
        if (list.adapter !== listingAdapter) {
            list.adapter = listingAdapter
        }
        // Replaces the whole content with the new list, then redraws every row.
        listingAdapter.sortedItems.replaceAll(audiobooks as Collection<ItemInterface>)
        listingAdapter.notifyDataSetChanged()
    }

    /**
     * Throws if the LiveData holds no audiobook yet, so callers must run only after one has
     * loaded.
     */
    val audiobook: Audiobook
        get() = viewModel.audiobookLiveData.value!!
}
