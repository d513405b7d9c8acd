package com.gardenex.kit.media.presentation.shared.adapter

import androidx.fragment.app.FragmentManager

/**
 * AndroidX [androidx.fragment.app.FragmentStatePagerAdapter] where only the current page's fragment
 * is resumed.
 */
@Suppress("DEPRECATION")
abstract class FragmentStatePagerAdapter(manager: FragmentManager) :
    androidx.fragment.app.FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
