/*
 * Web view client that writes page load state and errors into the assigned WebViewState and
 * history flags into the WebViewNavigator. WebViewWithParams sets both fields before callbacks
 * arrive.
 */
package com.gardenex.kit.common.presentation.component.web.accompanist

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gardenex.kit.common.presentation.component.web.model.LoadingState
import com.gardenex.kit.common.presentation.component.web.model.WebViewError
import com.gardenex.kit.common.presentation.component.web.model.WebViewState
import com.gardenex.kit.common.presentation.component.web.navigator.WebViewNavigator

/**
 * Web view client that reports page loads and errors to its [state] and the history to its
 * [navigator]. Subclasses override further callbacks and call super.
 */
open class AccompanistWebViewClient : WebViewClient() {
    open lateinit var state: WebViewState
        internal set
    open lateinit var navigator: WebViewNavigator
        internal set

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // A new page starts from progress 0 and drops the previous page's errors, title and icon,
        // so these describe only the current load.
        state.loadingState = LoadingState.Loading(0.0f)
        state.errors.clear()
        state.pageTitle = null
        state.pageIcon = null
        state.lastLoadedUrl = url
    }

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        state.loadingState = LoadingState.Finished
    }

    override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
        super.doUpdateVisitedHistory(view, url, isReload)
        // Both flags are read from the view after each history update, and canGoBack turns on the
        // back handler in WebViewWithParams.
        navigator.canGoBack = view.canGoBack()
        navigator.canGoForward = view.canGoForward()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // A callback without an error object is ignored, since WebViewError needs a non-null
        // error.
        if (error != null) {
            state.errors.add(WebViewError(request, error))
        }
    }
}
