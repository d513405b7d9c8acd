/*
 * Builds an ActionMode.Callback that inflates the given menu, sets one item's enabled state and
 * notifies the listener: true when that item is clicked, false when the mode is destroyed. The
 * callback stores the inflated menu in menu on creation and clears menu and actionMode on destroy,
 * so they hold values only while a mode is live.
 */
package com.gardenex.kit.common.presentation.adapter

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.IdRes
import androidx.annotation.MenuRes
import cz.o2.active.clean.presentation.library.LibraryActionHandler

open class ActionModeAdapter(
      @MenuRes
      menuResource: Int,
      @IdRes
      private val itemId: Int,
      listener: LibraryActionHandler) {

    val callback = object : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            mode.menuInflater.inflate(menuResource, menu)
            // Reads enabled once here; onPrepareActionMode returns false and never reapplies it,
            // so later changes must go through the stored menu.
            menu.findItem(this@ActionModeAdapter.itemId)?.isEnabled = enabled
            this@ActionModeAdapter.menu = menu
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu) = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem) = when (item.itemId) {
            this@ActionModeAdapter.itemId -> {
                listener.onActionStateChanged(true)
                true
            }

            else -> false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            listener.onActionStateChanged(false)
            this@ActionModeAdapter.menu = null
            this@ActionModeAdapter.actionMode = null
        }
    }

    var menu: Menu? = null
    var actionMode: ActionMode? = null
    var enabled = false
}
