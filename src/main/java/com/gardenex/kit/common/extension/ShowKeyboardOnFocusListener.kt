/*
 * Waits for the view's window to gain focus, then posts a request to show the soft keyboard for
 * that view.
 */
package com.gardenex.kit.common.extension

import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

internal class ShowKeyboardOnFocusListener(
    private val view: View
) : ViewTreeObserver.OnWindowFocusChangeListener {

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        if (hasFocus) {
            view.post {
                view.context.getInputMethodManager().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }

            // The listener unregisters itself only after focus arrives, so focus-loss events leave
            // it waiting.
            view.viewTreeObserver.removeOnWindowFocusChangeListener(this)
        }
    }
}
