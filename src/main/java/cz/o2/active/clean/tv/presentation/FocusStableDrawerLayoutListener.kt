/*
 * Drawer listener that enables the back callback only while the drawer is open. It moves focus
 * into the drawer when it opens and back to lastFocusedView when it closes.
 */
package cz.o2.active.clean.tv.presentation

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.drawerlayout.widget.DrawerLayout

class FocusStableDrawerLayoutListener(private val backCallback: OnBackPressedCallback) :
    DrawerLayout.DrawerListener {

    var drawerState = DrawerLayout.STATE_IDLE
    var lastFocusedView: View? = null

    override fun onDrawerOpened(drawerView: View) {
        backCallback.isEnabled = true
        drawerView.requestFocus()
    }

    override fun onDrawerClosed(drawerView: View) {
        lastFocusedView?.requestFocus()
        backCallback.isEnabled = false
    }

    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // While the callback is enabled, each slide step pulls focus back to lastFocusedView if
        // that view has lost it.
        if (backCallback.isEnabled && lastFocusedView != null && !lastFocusedView!!.isFocused) {
            lastFocusedView?.requestFocus()
        }
    }

    override fun onDrawerStateChanged(newState: Int) {
        drawerState = newState
    }
}
