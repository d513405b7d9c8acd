/*
 * Stateless extension helpers for TV screens: guarded navigation, focus by view id, grid selection
 * and a Leanback bridge adapter built around one presenter.
 */
@file:JvmName("UtilKt")

package cz.o2.active.clean.tv.presentation

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.SinglePresenterSelector
import androidx.navigation.NavController

fun NavController.navigateSafely(
    @IdRes destId: Int,
    args: Bundle?
) {
    // Only the destination id is compared, so navigating to the screen already on top with new
    // args is ignored.
    if (currentDestination?.id != destId) {
        navigate(destId, args, null)
    }
}

/**
 * Moves focus to the view with this id inside root; an id not found there leaves focus as it is.
 */
fun @receiver:IdRes Int.requestFocusById(root: View) {
    root.findViewById<View>(this)?.requestFocus()
}

/**
 * A selectedPosition of -1 means no selection and is mapped to 0, so the result can always serve
 * as an index.
 */
fun BaseGridView.getSelectedPositionOrZero(): Int =
    if (selectedPosition == -1) 0 else selectedPosition

@JvmName("createPresenterBridgeAdapter")
fun Presenter.createBridgeAdapter(adapter: ArrayObjectAdapter): ItemBridgeAdapter = createBridgeAdapter(this, adapter)

fun createBridgeAdapter(presenter: Presenter, adapter: ArrayObjectAdapter): ItemBridgeAdapter =
    ItemBridgeAdapter().apply {
        setAdapter(adapter)
        setPresenter(SinglePresenterSelector(presenter))
    }
