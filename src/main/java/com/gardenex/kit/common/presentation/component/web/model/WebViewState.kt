package com.gardenex.kit.common.presentation.component.web.model

import android.graphics.Bitmap
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * What the web view shows: a URL to load, or nothing of its own when a navigator drives it.
 */
sealed class WebContent {
    data class Url(
        val url: String,
        val additionalHttpHeaders: Map<String, String> = emptyMap(),
    ) : WebContent()

    data object NavigatorOnly : WebContent()
}

/**
 * Loading progress of the page shown in the web view.
 */
sealed class LoadingState {
    data object Initializing : LoadingState()

    data class Loading(val progress: Float) : LoadingState()

    data object Finished : LoadingState()
}

/**
 * An error reported by the web view for one request.
 */
@Immutable
data class WebViewError(
    val request: WebResourceRequest?,
    val error: WebResourceError,
)

/**
 * State of one web view: what it loads, how far it got, the errors it met and the view itself.
 */
@Stable
class WebViewState(webContent: WebContent) {
    var lastLoadedUrl: String? by mutableStateOf(null)
        internal set

    var content: WebContent by mutableStateOf(webContent)

    var loadingState: LoadingState by mutableStateOf(LoadingState.Initializing)
        internal set

    val isLoading: Boolean
        get() = loadingState !is LoadingState.Finished

    var pageTitle: String? by mutableStateOf(null)
        internal set

    var pageIcon: Bitmap? by mutableStateOf(null)
        internal set

    val errors: SnapshotStateList<WebViewError> = mutableStateListOf()

    /**
     * The saved view state, restored into a new web view when it is created again.
     */
    var viewState: Bundle? = null
        internal set

    val webView: MutableState<WebView?> = mutableStateOf(null)
}

/**
 * Remembers a state whose web view is driven only through a navigator.
 */
@Composable
fun rememberWebViewState(): WebViewState = remember { WebViewState(WebContent.NavigatorOnly) }
