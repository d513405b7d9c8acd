/*
 * Keeps a bottom sheet player and a strip of collapsed-player pages in step. While the sheet is
 * collapsed, the pager shows and the play button hides; in other states the reverse applies. Each
 * change also sends an expanded flag to the view model's repository. The subclass supplies the
 * view model, pager and button, assigns behavior and calls onBindingCreated. The view model's
 * loading flow, collected while the view is started, expands the sheet during loading and
 * collapses it afterwards.
 */
package com.gardenex.kit.media.presentation.audiobook.fragment.player

import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.ViewPagerBottomSheetBehavior
import com.gardenex.kit.media.presentation.audiobook.adapter.player.collapsed.AudiobookCollapsedPlayerPagerAdapter
import com.gardenex.kit.media.presentation.audiobook.viewmodel.player.AudiobookPlayerBaseContainerFragmentViewModel
import kotlinx.coroutines.launch

/**
 * Base for the audio book player container screen.
 */
abstract class AudiobookPlayerBaseContainerFragment<VM : AudiobookPlayerBaseContainerFragmentViewModel> : Fragment() {

    // 0 until the sheet reports its first state
    private var lastState = 0

    protected val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Visibility changes here only if the previous state was not collapsed; when the sheet
            // leaves collapsed, onSlide does it. Because lastState starts at 0, the first reported
            // state always updates visibility.
            if (lastState != BottomSheetBehavior.STATE_COLLAPSED) {
                viewPager.visibility = if (newState == BottomSheetBehavior.STATE_COLLAPSED) View.VISIBLE else View.GONE
                playButton.visibility = if (newState == BottomSheetBehavior.STATE_COLLAPSED) View.GONE else View.VISIBLE
            }

            // Dragging, settling and other states leave the expanded flag alone.
            when (newState) {
                BottomSheetBehavior.STATE_EXPANDED -> viewModel.playerMediaKitRepository.setPlayerExpanded(true)

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    // The subclass hook runs before the repository hears that the player is no
                    // longer expanded.
                    onSheetCollapsed()
                    viewModel.playerMediaKitRepository.setPlayerExpanded(false)
                }
            }

            // This is recorded last so the check above compares against the state before this
            // change.
            lastState = newState
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
            // Offsets below 0.01 count as collapsed: 0.005 shows the pager, while 0.3 shows the
            // button. This runs on every slide frame, so setPlayerExpanded is called many times
            // during a drag.
            if (slideOffset < 0.01f) {
                viewPager.visibility = View.VISIBLE
                playButton.visibility = View.GONE
                viewModel.playerMediaKitRepository.setPlayerExpanded(false)

            } else {
                viewPager.visibility = View.GONE
                playButton.visibility = View.VISIBLE
                viewModel.playerMediaKitRepository.setPlayerExpanded(true)
            }
        }
    }

    //region Components

    abstract val viewModel: VM

    /**
     * This must be assigned before onDestroyView or before isLoading emits, since both read it.
     */
    protected lateinit var behavior: ViewPagerBottomSheetBehavior<*>

    protected abstract val viewPager: ViewPager

    protected abstract val playButton: ImageButton

    //endregion

    //region Lifecycle

    /**
     * Called by the subclass once viewPager exists: the collapsed player strip gets its pages and
     * the page change listener, and shows the collapsed player (page 1, which notifies nothing).
     */
    protected fun onBindingCreated() {
        viewPager.adapter = AudiobookCollapsedPlayerPagerAdapter(childFragmentManager)
        viewPager.addOnPageChangeListener(AudiobookPlayerPageChangeListener(this))
        viewPager.currentItem = 1
    }

    @CallSuper
    override fun onDestroyView() {
        // The callback changes views, so it is removed before they are torn down.
        behavior.removeBottomSheetCallback(bottomSheetCallback)

        super.onDestroyView()
    }

    //endregion

    //region State display management

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view reaches STARTED and is cancelled when it
            // stops.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.isLoading.collect { isLoading ->
                        if (isLoading) {
                            viewPager.visibility = View.GONE
                            playButton.visibility = View.VISIBLE

                            // The sheet is expanded only from collapsed, so a sheet that is
                            // dragging or settling is not overridden.
                            if (behavior.state == BottomSheetBehavior.STATE_COLLAPSED) {
                                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            }

                        } else {
                            viewPager.visibility = View.VISIBLE
                            playButton.visibility = View.GONE

                            if (behavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                            }
                        }
                    }
                }
            }
        }
    }

    //endregion

    abstract fun onSheetCollapsed()

}
