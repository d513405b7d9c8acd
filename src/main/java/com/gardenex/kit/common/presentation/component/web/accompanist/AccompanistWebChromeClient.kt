/*
 * Web chrome client that copies title, icon and progress callbacks into the WebViewState that
 * WebViewWithParams assigns.
 */
package com.gardenex.kit.common.presentation.component.web.accompanist

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.gardenex.kit.common.presentation.component.web.model.LoadingState
import com.gardenex.kit.common.presentation.component.web.model.WebViewState

/**
 * Web chrome client that reports the page title, icon and load progress to its [state].
 */
open class AccompanistWebChromeClient : WebChromeClient() {
    open lateinit var state: WebViewState
        internal set

    override fun onReceivedTitle(view: WebView, title: String?) {
        super.onReceivedTitle(view, title)
        state.pageTitle = title
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap?) {
        super.onReceivedIcon(view, icon)
        state.pageIcon = icon
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Once onPageFinished has set Finished, late progress callbacks are ignored so the state
        // does not fall back to Loading; the next onPageStarted resets it.
        if (state.loadingState is LoadingState.Finished) return
        // Progress arrives as 0 to 100, so 45 becomes 0.45f.
        state.loadingState = LoadingState.Loading(newProgress / 100.0f)
    }
}
