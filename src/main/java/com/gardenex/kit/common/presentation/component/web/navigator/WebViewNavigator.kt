/*
 * Queues navigation commands from any caller and runs them on the attached WebView. Each public
 * method launches an emit on the given scope. WebViewWithParams runs handleNavigationEvents in a
 * LaunchedEffect, which collects the flow and calls the matching WebView method. The view client
 * writes canGoBack and canGoForward.
 */
package com.gardenex.kit.common.presentation.component.web.navigator

import android.webkit.WebView
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Sends navigation commands to the web view it is attached to.
 */
@Stable
class WebViewNavigator(private val coroutineScope: CoroutineScope) {

    private sealed interface NavigationEvent {
        data object Back : NavigationEvent
        data object Forward : NavigationEvent
        data object Reload : NavigationEvent
        data object StopLoading : NavigationEvent
        data class LoadUrl(val url: String, val additionalHttpHeaders: Map<String, String>) : NavigationEvent
    }

    /**
     * Keeps the last command for the web view that subscribes later: the screen asks for its URL
     * before the web view exists.
     */
    private val navigationEvents = MutableSharedFlow<NavigationEvent>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * These are Compose state, so readers such as the back handler recompose when the view client
     * updates them.
     */
    var canGoBack: Boolean by mutableStateOf(false)
        internal set

    var canGoForward: Boolean by mutableStateOf(false)
        internal set

    /**
     * Runs the commands on [this] web view until the calling coroutine is cancelled.
     */
    internal suspend fun WebView.handleNavigationEvents(): Nothing {
        // Collecting a shared flow never ends on its own, so this suspends until cancelled. A
        // newly attached view first gets the replayed last command, for example the URL from an
        // earlier loadUrl.
        navigationEvents.collect { event ->
            when (event) {
                NavigationEvent.Back -> goBack()
                NavigationEvent.Forward -> goForward()
                NavigationEvent.Reload -> reload()
                NavigationEvent.StopLoading -> stopLoading()
                is NavigationEvent.LoadUrl -> loadUrl(event.url, event.additionalHttpHeaders)
            }
        }
        // This line is reached only if collection returned, and it gives the function its Nothing
        // result type.
        error("Navigation events ended")
    }

    fun loadUrl(url: String, additionalHttpHeaders: Map<String, String> = emptyMap()) {
        // With one replay slot and DROP_OLDEST, emit never suspends, and a command that is still
        // uncollected is dropped when a newer one arrives.
        coroutineScope.launch { navigationEvents.emit(NavigationEvent.LoadUrl(url, additionalHttpHeaders)) }
    }

    fun navigateBack() {
        coroutineScope.launch { navigationEvents.emit(NavigationEvent.Back) }
    }

    fun navigateForward() {
        coroutineScope.launch { navigationEvents.emit(NavigationEvent.Forward) }
    }

    fun reload() {
        coroutineScope.launch { navigationEvents.emit(NavigationEvent.Reload) }
    }

    fun stopLoading() {
        coroutineScope.launch { navigationEvents.emit(NavigationEvent.StopLoading) }
    }
}
