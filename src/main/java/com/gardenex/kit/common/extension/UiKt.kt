@file:JvmName("UiKt")

package com.gardenex.kit.common.extension

import android.view.View
import android.view.inputmethod.InputMethodManager

fun View.hideKeyboard() {
    // Flags 0 applies no hide restrictions; the token identifies this view's window.
    context
        .getInputMethodManager()
        .hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Focuses the view and shows the soft keyboard for it, at once when its window has focus, else
 * when the window gains it.
 */
fun View.showKeyboard() {
    requestFocus()
    if (hasWindowFocus()) {
        post {
            context.getInputMethodManager().showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
        }
    } else {
        viewTreeObserver.addOnWindowFocusChangeListener(ShowKeyboardOnFocusListener(this))
    }
}
