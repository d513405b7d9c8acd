/*
 * Lets subclasses react only to page selection: onPageSelected is an overridable no-op, while both
 * scroll callbacks are final no-ops.
 */
package com.gardenex.kit.common.presentation.adapter

import androidx.viewpager.widget.ViewPager

abstract class OnPageChangeListenerAdapter : ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) = Unit

    final override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) = Unit

    final override fun onPageScrollStateChanged(state: Int) = Unit
}
