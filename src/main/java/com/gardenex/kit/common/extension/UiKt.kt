package com.gardenex.kit.common.extension

import android.view.View

fun View.hideKeyboard() {
    // Flags 0 applies no hide restrictions; the token identifies this view's window.
    context
        .inputMethodManager
        .hideSoftInputFromWindow(windowToken, 0)
}
