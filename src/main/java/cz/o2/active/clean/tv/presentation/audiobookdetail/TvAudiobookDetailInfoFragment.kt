/*
 * Runs the TV audiobook detail screen with a side drawer. onCreate asks the activity-scoped view
 * model to load the item named by the "itemId" argument and requests a positions sync.
 * onViewCreated then observes the model's result and click streams, and passes each one to an
 * AudiobookDetailActionHandler picked by an integer. The special key toggles the drawer, and back
 * presses close it through closePanelHandler, which is handed to FocusStableDrawerLayoutListener.
 * The binding is inflated once per fragment instance and reused when the view is recreated, so
 * onCreateView must run before any method that touches binding.
 */
package cz.o2.active.clean.tv.presentation.audiobookdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import cz.o2.active.clean.shared.data.EventObserver
import cz.o2.active.clean.sync.domain.RemotePositionsStorage
import cz.o2.active.clean.tv.presentation.FocusHolder
import cz.o2.active.clean.tv.presentation.FocusStableDrawerLayoutListener
import cz.o2.active.clean.tv.presentation.OnSpecialKeyEventUsedListener
import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.FragmentTvAudiobookDetailBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class TvAudiobookDetailInfoFragment : Hilt_TvAudiobookDetailInfoFragment(), OnSpecialKeyEventUsedListener {

    /**
     * Scoped to the activity, so its state, including fadeInPending and the loaded result,
     * outlives this fragment's views and instances.
     */
    val viewModel: TvAudiobookDetailInfoFragmentViewModel by activityViewModels()
    @Inject lateinit var remotePositionsStorage: RemotePositionsStorage

    lateinit var binding: FragmentTvAudiobookDetailBinding

    /**
     * Created disabled, so it consumes no back presses until enabled; within this code it is only
     * passed to focusDrawerListener. When active, it closes the drawer only if the binding exists
     * and the drawer is open.
     */
    private val closePanelHandler = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (this@TvAudiobookDetailInfoFragment::binding.isInitialized && binding.drawerLayout.isOpen) {
                binding.drawerLayout.close()
            }
        }
    }
    val focusDrawerListener = FocusStableDrawerLayoutListener(closePanelHandler)
    val focusHolder = FocusHolder()

    // toggles the side panel
    override fun onSpecialKeyUsed() {
        // Assumes onCreateView has already run; before that, reading binding throws
        // UninitializedPropertyAccessException.
        if (binding.drawerLayout.isOpen) {
            binding.drawerLayout.close()
        } else {
            binding.drawerLayout.open()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments nothing is loaded. With arguments, "itemId" must be present or !!
        // throws. Every new fragment instance starts a fresh load, even though the view model is
        // shared.
        arguments?.let { args ->
            viewModel.openAudiobook(args.getString("itemId")!!)
        }
        remotePositionsStorage.requestSync(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflating only once keeps the focus and drawer listeners from being added again each
        // time the view is recreated.
        if (!this::binding.isInitialized) {
            DataBindingUtil
                .inflate<FragmentTvAudiobookDetailBinding>(inflater, R.layout.fragment_tv_audiobook_detail, container, false).also {
                it.viewModel = viewModel
                it.root.viewTreeObserver.addOnGlobalFocusChangeListener(FocusTrackingListener(it, this, 0))
                it.drawerLayout.addDrawerListener(focusDrawerListener)
            }.also { binding = it }
        }
        // Applies pending bound values now, so the returned view shows current data on its first
        // frame.
        binding.executePendingBindings()
        return binding.root
    }

    override fun onPause() {
        // focusHolder is false while the fragment is paused and true once it has resumed.
        focusHolder.focused = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // If the drawer was left open, focus is requested on containerView when the fragment
        // resumes.
        if (binding.drawerLayout.isOpen)
            binding.containerView.requestFocus()
        focusHolder.focused = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set on every new view because the binding outlives views and must follow the current
        // view lifecycle.
        binding.setLifecycleOwner(viewLifecycleOwner)

        // Runs a single fade from alpha 0 to 1 over 400 ms, then clears the flag. Because the flag
        // lives in the shared view model, a recreated view does not fade again unless the flag is
        // set to true.
        if (viewModel.fadeInPending.value == true) {
            binding.constraintLayout.alpha = 0f
            binding.constraintLayout.animate().alpha(1f).setDuration(400).start()
            viewModel.fadeInPending.value = false
        }

        // Tied to the view lifecycle, so the callback is removed when the view is destroyed and
        // added again with the next view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, closePanelHandler)

        // observe and handle audiobook detail
        viewModel.audiobook.observe(viewLifecycleOwner, {
            it?.run {
            }
        })

        // observe and handle results change
        viewModel.audiobookResult.observe(viewLifecycleOwner,
            AudiobookDetailActionHandler(this, 0))

        // observe and handle additional events
        viewModel.playClickEvent.observe(viewLifecycleOwner, EventObserver(AudiobookDetailActionHandler(this, 1)))
        viewModel.actionClickEvent.observe(viewLifecycleOwner, EventObserver(AudiobookDetailActionHandler(this, 2)))
        viewModel.cardClickEvent.observe(viewLifecycleOwner, EventObserver(AudiobookDetailActionHandler(this, 3)))
        viewModel.retryClickEvent.observe(viewLifecycleOwner, EventObserver(AudiobookDetailActionHandler(this, 4)))
    }

    /**
     * Before the binding exists, this always reports true. Afterwards it reports true only when
     * drawerLayout.isOpen held and d() was called.
     */
    override fun isSpecialKeyUsed(): Boolean {
        if (this::binding.isInitialized) {
            if (binding.drawerLayout.isOpen) {
                binding.drawerLayout.close()
                return true
            }
            return false
        }
        return true
    }
}
