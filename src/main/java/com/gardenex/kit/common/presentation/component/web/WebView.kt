/*
 * Hosts an Android WebView inside Compose and keeps it in step with a WebViewState and a
 * WebViewNavigator. WebView picks layout params from the incoming constraints and passes them to
 * WebViewWithParams. WebViewWithParams loads Url content from the state, runs navigator commands
 * on the view, turns on back handling from the navigator's history flags and saves the view's
 * state on disposal. The two client objects get the state and navigator on each composition, and
 * their callbacks write progress, title, errors and history flags back into them.
 */
package com.gardenex.kit.common.presentation.component.web

import android.content.Context
import android.view.ViewGroup.LayoutParams
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.viewinterop.AndroidView
import com.gardenex.kit.common.presentation.component.slider.SliderDragOrWebViewLambda
import com.gardenex.kit.common.presentation.component.web.accompanist.AccompanistWebChromeClient
import com.gardenex.kit.common.presentation.component.web.accompanist.AccompanistWebViewClient
import com.gardenex.kit.common.presentation.component.web.model.WebContent
import com.gardenex.kit.common.presentation.component.web.model.WebViewState
import com.gardenex.kit.common.presentation.component.web.navigator.WebViewNavigator
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

/**
 * Shows a [WebView] that follows [state] and [navigator]. Its layout params fill the incoming
 * constraints where they are bounded and wrap the content where they are not.
 *
 * @param captureBackPresses when true, a back press goes back in the web history while it can.
 */
@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    navigator: WebViewNavigator,
    onCreated: (WebView) -> Unit = {},
    onDisposed: (WebView) -> Unit = {},
    client: AccompanistWebViewClient = remember { AccompanistWebViewClient() },
    chromeClient: AccompanistWebChromeClient = remember { AccompanistWebChromeClient() },
    factory: ((Context) -> WebView)? = null,
) {
    BoxWithConstraints(modifier) {
        // A bounded max width fills the parent, and an unbounded one, as in a horizontally
        // scrolling row, wraps the content. For example, maxWidth 1080 gives MATCH_PARENT, while
        // Constraints.Infinity gives WRAP_CONTENT.
        val width = if (constraints.hasFixedWidth || constraints.maxWidth != Constraints.Infinity) {
            LayoutParams.MATCH_PARENT
        } else {
            LayoutParams.WRAP_CONTENT
        }
        val height = if (constraints.hasFixedHeight || constraints.maxHeight != Constraints.Infinity) {
            LayoutParams.MATCH_PARENT
        } else {
            LayoutParams.WRAP_CONTENT
        }
        // The caller's modifier is already applied to the BoxWithConstraints, so the inner view
        // gets an empty Modifier.
        WebViewWithParams(
            state = state,
            layoutParams = FrameLayout.LayoutParams(width, height),
            modifier = Modifier,
            captureBackPresses = captureBackPresses,
            navigator = navigator,
            onCreated = onCreated,
            onDisposed = onDisposed,
            client = client,
            chromeClient = chromeClient,
            factory = factory,
        )
    }
}

/**
 * [WebView] with the layout params given by the caller.
 */
@Composable
fun WebViewWithParams(
    state: WebViewState,
    layoutParams: FrameLayout.LayoutParams,
    modifier: Modifier = Modifier,
    captureBackPresses: Boolean = true,
    navigator: WebViewNavigator,
    onCreated: (WebView) -> Unit = {},
    onDisposed: (WebView) -> Unit = {},
    client: AccompanistWebViewClient = remember { AccompanistWebViewClient() },
    chromeClient: AccompanistWebChromeClient = remember { AccompanistWebChromeClient() },
    factory: ((Context) -> WebView)? = null,
) {
    val webView = state.webView.value

    // Back handling is on only while the navigator reports history to go back to, and the view
    // client's doUpdateVisitedHistory keeps canGoBack current.
    BackHandler(captureBackPresses && navigator.canGoBack) {
        webView?.goBack()
    }

    // Both effects start only once state.webView holds a view, and they restart when the view, the
    // navigator or the state object changes.
    webView?.let { wv ->
        LaunchedEffect(wv, navigator) {
            with(navigator) { wv.handleNavigationEvents() }
        }
        LaunchedEffect(wv, state) {
            // snapshotFlow emits the current content and then each change, so assigning a new Url
            // to state.content loads it. NavigatorOnly content is skipped, which leaves loading to
            // the navigator.
            snapshotFlow { state.content }
                .filterNotNull()
                .onEach { content ->
                    if (content is WebContent.Url) {
                        wv.loadUrl(content.url, content.additionalHttpHeaders)
                    }
                }
                .collect()
        }
    }

    // These are assigned on each composition, before the view is created below, so the lateinit
    // fields are set by the time the clients get callbacks.
    client.state = state
    client.navigator = navigator
    chromeClient.state = state

    // The lambda is remembered on its inputs, so the factory given to AndroidView changes only
    // when one of them does.
    val createWebView = remember(factory, onCreated, layoutParams, state, chromeClient, client) {
        SliderDragOrWebViewLambda(factory, onCreated, layoutParams, state, chromeClient, client, 1)
    }
    AndroidView(
        factory = { context -> createWebView(context) as WebView },
        modifier = modifier,
        onRelease = { view ->
            onDisposed(view)
        },
    )

    DisposableEffect(state) {
        // When the composable leaves composition or the state object changes, the view's state is
        // saved into state.viewState so a later view can restore it.
        onDispose {
            state.webView.value?.let { view ->
                val bundle = android.os.Bundle()
                view.saveState(bundle)
                state.viewState = bundle
            }
        }
    }
}
