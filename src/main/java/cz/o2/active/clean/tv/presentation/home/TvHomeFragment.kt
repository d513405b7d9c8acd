/*
 * Builds the TV home screen: it inflates the layout, checks that every required child view exists,
 * wraps them in a binding, and wires click listeners on the menu containers plus a global focus
 * listener on the root. Once the view exists, onViewCreated connects it to the activity-scoped
 * view model. LiveData values drive the background, scroll and focus callbacks, and three
 * coroutines collect player state, the current track and the current item while the view is at
 * least STARTED. A nested NavHostFragment supplies navController, which the destination listener
 * observes and which launch arguments can redirect. onDestroyView removes both listeners, so it
 * needs onCreateView and onViewCreated to have completed.
 */
package cz.o2.active.clean.tv.presentation.home

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.gardenex.audiobooks.player.domain.model.AudiobookPlayerPlaybackState
import com.gardenex.kit.media.presentation.shared.extension.loadCover
import cz.o2.active.clean.tv.presentation.navigateSafely
import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.FragmentTvHomeBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Hilt supplies the generated base class; activityViewModels below gives every fragment of the
 * same activity one shared view model.
 */
@AndroidEntryPoint
class TvHomeFragment : Hilt_TvHomeFragment() {

    /**
     * The activity scope keeps this instance alive across recreations of this fragment's view.
     */
    val viewModel: TvHomepageViewModel by activityViewModels()
    /**
     * Assigned only on the success path of onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentTvHomeBinding
    /**
     * Assigned in onViewCreated from the nested host; onDestroyView reads it, so it must be set by
     * then.
     */
    lateinit var navController: NavController
    var focusRequested: Boolean = false

    /**
     * True between onStart and onStop; HomeFocusListener expands the menu only then.
     */
    var started: Boolean = false
    /**
     * Each listener is created once per fragment and holds the fragment; the same instances must
     * be passed to both the add and remove calls.
     */
    private val destinationListener = HomeDestinationListener(this)
    private val focusChangeListener = HomeFocusListener(this)

    /**
     * Removes the root's LayoutTransition while function runs, then puts the previous one back, so
     * the changes made inside function are not animated.
     */
    fun runWithoutLayoutTransition(binding: FragmentTvHomeBinding, function: () -> Unit) {
        // Saving the current transition, which may be null, lets exactly that object be restored
        // after function returns.
        val oldRootLayoutTransition = this.binding.rootLayout.layoutTransition
        binding.rootLayout.layoutTransition = null
        function.invoke()
        this.binding.rootLayout.layoutTransition = oldRootLayoutTransition
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_tv_home, container, false)
        // Every required child view must exist; otherwise fail with the id of the first missing one
        var missingId = R.id.barrier
        // The labelled run block lets any failed lookup exit through return@bind with missingId
        // still holding that id. For example, if cardPlayingNow is absent, the block exits with
        // missingId equal to R.id.cardPlayingNow, and the exception below names that resource.
        run bind@{
            val barrier = ViewBindings.findChildViewById<Barrier>(rootView, missingId) ?: return@bind
            // Some lookups are only checked for presence; their views are not kept for the
            // binding.
            missingId = 2131427615
            ViewBindings.findChildViewById<CardView>(rootView, missingId) ?: return@bind
            missingId = 2131427616
            ViewBindings.findChildViewById<CardView>(rootView, missingId) ?: return@bind
            missingId = R.id.cardPlayingNow
            val cardPlayingNow = ViewBindings.findChildViewById<CardView>(rootView, missingId) ?: return@bind
            missingId = 2131427619
            ViewBindings.findChildViewById<CardView>(rootView, missingId) ?: return@bind
            // The inflated root must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val rootLayout = rootView as ConstraintLayout
            missingId = R.id.cardView2
            val cardView2 = ViewBindings.findChildViewById<FragmentContainerView>(rootView, missingId) ?: return@bind
            missingId = R.id.cardView3
            val cardView3 = ViewBindings.findChildViewById<FragmentContainerView>(rootView, missingId) ?: return@bind
            missingId = 2131428024
            ViewBindings.findChildViewById<Guideline>(rootView, missingId) ?: return@bind
            missingId = 2131428025
            ViewBindings.findChildViewById<Guideline>(rootView, missingId) ?: return@bind
            missingId = 2131428026
            ViewBindings.findChildViewById<Guideline>(rootView, missingId) ?: return@bind
            missingId = 2131428066
            ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@bind
            missingId = R.id.ivAudiobooks
            val ivAudiobooks = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@bind
            missingId = R.id.ivAudiobooksContainer
            val ivAudiobooksContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@bind
            missingId = R.id.ivArticles
            val ivArticles = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@bind
            missingId = R.id.tvArticles
            val tvArticles = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@bind
            missingId = R.id.ivArticlesContainer
            val ivArticlesContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@bind
            missingId = R.id.ivGuru
            val ivGuru = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@bind
            missingId = R.id.tvGuru
            val tvGuru = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@bind
            missingId = R.id.ivGuruContainer
            val ivGuruContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@bind
            missingId = R.id.infoContainer
            val infoContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@bind
            missingId = R.id.menuInfoTitle
            val menuInfoTitle = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@bind
            missingId = R.id.tvAudiobooks
            val tvAudiobooks = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@bind
            missingId = R.id.tvInfoTitle
            val tvInfoTitle = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@bind
            missingId = R.id.tvListening
            val tvListening = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@bind
            missingId = R.id.ivListeningContainer
            val ivListeningContainer = ViewBindings.findChildViewById<LinearLayout>(rootView, missingId) ?: return@bind
            missingId = R.id.audiobookTitle
            val audiobookTitle = ViewBindings.findChildViewById<TextView>(rootView, missingId) ?: return@bind
            missingId = R.id.view
            val childView = ViewBindings.findChildViewById<View>(rootView, missingId) ?: return@bind
            missingId = R.id.ivListening
            val ivListening = ViewBindings.findChildViewById<ImageView>(rootView, missingId) ?: return@bind
            // Arguments are positional, so their order must match the FragmentTvHomeBinding
            // constructor.
            val homeBinding =
                FragmentTvHomeBinding(
                    rootLayout,
                    barrier,
                    cardPlayingNow,
                    cardView2,
                    cardView3,
                    ivAudiobooks,
                    ivAudiobooksContainer,
                    ivArticles,
                    tvArticles,
                    ivArticlesContainer,
                    ivGuru,
                    tvGuru,
                    ivGuruContainer,
                    infoContainer,
                    menuInfoTitle,
                    tvAudiobooks,
                    tvInfoTitle,
                    tvListening,
                    ivListeningContainer,
                    audiobookTitle,
                    childView,
                    ivListening,
                )
            // Added each time a view is created and removed in onDestroyView, so listeners do not
            // pile up on the view tree across view recreations.
            rootLayout.viewTreeObserver.addOnGlobalFocusChangeListener(focusChangeListener)
            with(homeBinding) {
                // The four containers share one listener class and differ only in the ordinal they
                // pass, 0 through 3.
                ivAudiobooksContainer.setOnClickListener(
                    HomeNavClickListener(
                        fragment = this@TvHomeFragment,
                        destinationOrdinal = 0
                    )
                )
                ivArticlesContainer.setOnClickListener(
                    HomeNavClickListener(
                        fragment = this@TvHomeFragment,
                        destinationOrdinal = 1
                    )
                )
                infoContainer.setOnClickListener(
                    HomeNavClickListener(
                        fragment = this@TvHomeFragment,
                        destinationOrdinal = 2
                    )
                )
                ivGuruContainer.setOnClickListener(
                    HomeNavClickListener(
                        fragment = this@TvHomeFragment,
                        destinationOrdinal = 3
                    )
                )
                // Clips the image's drawing to the view's outline, so its content follows the
                // outline shape.
                ivListening.clipToOutline = true
            }
            // Stored only after every view was found and wired, just before the root is returned.
            binding = homeBinding
            return rootLayout
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into a
        // readable resource name for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // HomeFocusListener reads this flag, so the menu can expand only while the fragment is
        // visible.
        started = true
    }

    override fun onStop() {
        // Cleared before super.onStop so no focus change handled during stopping sees the fragment
        // as started.
        started = false
        super.onStop()
    }

    override fun onDestroyView() {
        // Unregisters the same instances added in onCreateView and onViewCreated, before the view
        // is torn down.
        binding.rootLayout.viewTreeObserver.removeOnGlobalFocusChangeListener(focusChangeListener)
        navController.removeOnDestinationChangedListener(destinationListener)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets visibility synchronously from the current state, so the card is already right
        // before the collector below first runs; only Stopped hides it.
        binding.cardView.isGone = viewModel.playerController.playbackState.value is AudiobookPlayerPlaybackState.Stopped

        // Observers bound to viewLifecycleOwner are dropped when the view is destroyed, so a
        // recreated view does not get duplicate callbacks.
        viewModel.backgroundParams.observe(
            viewLifecycleOwner,
            HomeViewAction(view)
        )

        // The same callback class serves two streams: index 0 here for scrolling, and index 1
        // below for focus requests.
        viewModel.contentScrolled.observe(viewLifecycleOwner, HomeStateCallback(this, 0))

        // Takes the first child fragment as the host; if there are no children or the first is not
        // a NavHostFragment, the !! throws NullPointerException.
        val navHostFragment: NavHostFragment? =
            childFragmentManager.fragments.firstOrNull() as? NavHostFragment
        navController = navHostFragment?.navController!!
        navController.addOnDestinationChangedListener(destinationListener)

        // repeatOnLifecycle cancels all three collectors when the view drops below STARTED and
        // relaunches them when it returns.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.playerController.playbackState.collect {
                        Timber.d("playbackState=${it}")

                        // Each state update can change visibility, so the footer's focus target is
                        // recomputed with it.
                        binding.cardView.isGone = it is AudiobookPlayerPlaybackState.Stopped

                        // Moving down from the footer goes to the playing-now card only while it
                        // is visible; otherwise it goes to the audiobooks container, so focus
                        // never targets a gone view.
                        if (binding.cardView.isVisible) binding.footerItem.nextFocusDownId =
                            R.id.cardPlayingNow
                        else binding.footerItem.nextFocusDownId = R.id.ivAudiobooksContainer
                    }
                }
                launch {
                    // filterNotNull skips null tracks, so the last title stays shown instead of
                    // being cleared.
                    viewModel.playerMediaKitRepository.currentTrack.filterNotNull().collect {
                        binding.subtitleView.text = it.title
                    }
                }
                launch {
                    viewModel.playerMediaKitRepository.currentItem.filterNotNull().collect { item ->
                        binding.footerLabel.text = item.title
                        // Label and cover are updated together from the same item, so they always
                        // describe the same one.
                        binding.footerIcon.loadCover(item, 0)
                    }
                }
            }
        }

        // Registered after navController is set up, alongside the index 0 callback above.
        viewModel.contentFocusRequestId.observe(viewLifecycleOwner, HomeStateCallback(this, 1))
        // Open the requested section when the screen was started from another context
        if (arguments?.getBoolean("recommended") == true) {
            // Both flags are checked separately; if both are true, both navigations run in this
            // order. Each request also enables focus on its target.
            navController.navigateSafely(2131428589, bundleOf("ARG_REQUEST_FOCUS_ENABLED" to true))
            // Removing the flag from the fragment's retained arguments stops a recreated view from
            // navigating again.
            arguments?.remove("recommended")
        }
        if (arguments?.getBoolean("myAccount") == true) {
            // Follows the same pattern as the block above: navigate once, then drop the flag so a
            // recreated view does not repeat it.
            navController.navigateSafely(2131428393, bundleOf("ARG_REQUEST_FOCUS_ENABLED" to true))
            arguments?.remove("myAccount")
        }
    }
}
