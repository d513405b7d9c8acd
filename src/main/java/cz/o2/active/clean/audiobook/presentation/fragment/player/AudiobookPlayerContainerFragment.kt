/*
 * Shows an audiobook player in a bottom sheet, with a tabbed pager of player pages and a blurred
 * cover background. The selected page lives in the view model's pageIndex: the pager listener
 * writes it, and a collector reads it back to move the pager, so both stay in step. While the view
 * is started, cover URIs are collected and repeated ones are skipped. The viewPager and playButton
 * getters read binding, so they work only after onCreateView has assigned it.
 */
package cz.o2.active.clean.audiobook.presentation.fragment.player

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomsheet.ViewPagerBottomSheetBehavior
import com.gardenex.kit.common.presentation.adapter.OnPageChangeListenerAdapter

import cz.o2.active.clean.audiobook.presentation.adapter.player.AudiobookPlayerContainerPagerAdapter
import cz.o2.active.clean.audiobook.presentation.viewmodel.player.AudiobookPlayerContainerFragmentViewModel
import cz.o2.active.tools.BindingUtil
import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.FragmentAudiobookPlayerContainerBinding
import cz.o2.domobilu.tools.ImageLoader

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class AudiobookPlayerContainerFragment : Hilt_AudiobookPlayerContainerFragment<AudiobookPlayerContainerFragmentViewModel>() {

    private val containerViewModel: AudiobookPlayerContainerFragmentViewModel by viewModels()
    private lateinit var binding: FragmentAudiobookPlayerContainerBinding

    /**
     * Last cover URI that was handled, used to skip repeats such as a re-emission after
     * repeatOnLifecycle subscribes again.
     */
    private var currentImageUri: Uri? = null

    override val viewPager: ViewPager
        get() = binding.collapsedPlayerViewPager

    override val playButton: ImageButton
        get() = binding.imageButton

    override val viewModel: AudiobookPlayerContainerFragmentViewModel
        get() = containerViewModel

    /**
     * Whenever the sheet collapses, the expanded pager returns to its first page.
     */
    override fun onSheetCollapsed() {
        binding.playerViewPager.currentItem = 0
    }

    @Suppress("RestrictedApi")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // This local binding hides the field until the field is assigned below, so
        // onBindingCreated runs only after the pager, tabs and sheet behavior are set up.
        val binding: FragmentAudiobookPlayerContainerBinding =
            FragmentAudiobookPlayerContainerBinding.inflate(inflater, container, false)

        val behavior = ViewPagerBottomSheetBehavior.from(binding.linearLayout)

        behavior.addBottomSheetCallback(bottomSheetCallback)
        this.behavior = behavior

        val adapter = AudiobookPlayerContainerPagerAdapter(requireContext(), childFragmentManager)

        binding.playerViewPager.addOnPageChangeListener(object : OnPageChangeListenerAdapter() {
            override fun onPageSelected(position: Int) {
                // This records every page change in the view model, and the pageIndex collector
                // then sets the pager to the page it already shows.
                containerViewModel.pageIndex.value = position
            }
        })
        binding.playerViewPager.adapter = adapter
        binding.tabs.setupWithViewPager(binding.playerViewPager)

        val hideTabs: Boolean = resources.getBoolean(R.bool.hide_tabs_in_player)
        // The tabs row is gone when hide_tabs_in_player is true and visible otherwise.
        binding.relativeLayout.visibility = if (!hideTabs) View.VISIBLE else View.GONE

        this.binding = binding

        onBindingCreated()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe change in pageIndex in view model
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    containerViewModel.pageIndex.collect {
                        binding.playerViewPager.setCurrentItem(it)
                    }
                }

                // Load background image
                launch {
                    containerViewModel.coverUriFlow.collect { uri ->
                        if (currentImageUri == uri)
                            // If the same URI arrives twice, the second emission does not reload
                            // the background.
                            return@collect

                        currentImageUri = uri

                        // Reset the view's tag before loading the new image
                        binding.linearLayout.tag = null

                        if (uri != null) {
                            ImageLoader.loadBlurredBackground(binding.linearLayout, uri.toString(), binding.linearLayout, false)
                        }
                    }
                }
            }
        }

        val coordinatorLayout = binding.root
        // Window insets are applied to the tabs row inside the root layout.
        BindingUtil.applyInsetsToViews(coordinatorLayout, binding.relativeLayout)
    }

    override fun onDestroyView() {
        // This removes the page listener, so the old view no longer writes page changes to the
        // view model once it is destroyed.
        binding.playerViewPager.clearOnPageChangeListeners()
        super.onDestroyView()
    }
}
