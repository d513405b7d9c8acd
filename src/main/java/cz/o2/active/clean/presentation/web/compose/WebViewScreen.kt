/*
 * Shows a full-screen web page, taking its URL and print-button visibility from the UI state, with
 * a spinner while loading and an error text when the main frame fails. The page state, the
 * navigator and a client built from the delegate are remembered across recompositions, so one
 * WebView keeps its page and history. Each emission on the refresh flow reloads the page through
 * the navigator. The WebView stays composed but is invisible until loading finishes without a
 * main-frame error, and a finished page can pass a print adapter to the caller as an action.
 */
package cz.o2.active.clean.presentation.web.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalContext
import android.webkit.WebView
import com.gardenex.kit.common.di.entrypoint.KitCommonSingletonEntryPoint
import com.gardenex.kit.common.presentation.component.effect.SingleEventEffect
import com.gardenex.kit.common.presentation.component.progress.IndeterminateCircularProgressScreen
import com.gardenex.kit.common.presentation.component.web.WebView
import com.gardenex.kit.common.presentation.component.web.model.LoadingState
import com.gardenex.kit.common.presentation.component.web.model.rememberWebViewState
import com.gardenex.kit.common.presentation.component.web.navigator.WebViewNavigator
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.active.clean.presentation.web.compose.component.WebViewErrorText
import cz.o2.active.clean.presentation.web.compose.component.WebViewPrintButton
import cz.o2.active.clean.presentation.web.compose.component.remember.rememberWebViewClient
import cz.o2.active.clean.presentation.web.compose.state.WebViewScreenUiState
import cz.o2.active.clean.presentation.web.compose.delegate.WebViewClientDelegate
import cz.o2.active.clean.presentation.web.compose.action.WebViewScreenAction
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.SharedFlow
import timber.log.Timber

@Composable
fun WebViewScreen(
    refreshFlow: SharedFlow<Unit>,
    state: WebViewScreenUiState,
    webViewClientDelegate: WebViewClientDelegate,
    onAction: (WebViewScreenAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Holds the loading state, the collected errors and any restored view state that the load
    // effect checks.
    val webViewState = rememberWebViewState()
    val webViewClient = rememberWebViewClient(webViewClientDelegate)

    val scope = rememberCoroutineScope()
    // Keyed on the scope, so the navigator is rebuilt only if the composition's coroutine scope
    // changes.
    val navigator = remember(scope) { WebViewNavigator(scope) }
    // The created WebView, which prints its own document.
    var webView by remember { mutableStateOf<WebView?>(null) }
    val context = LocalContext.current

    // Looked up once through the application's Hilt entry point; only isOnline is read from it,
    // when an error is shown.
    val repository = remember {
        EntryPointAccessors
            .fromApplication(context, KitCommonSingletonEntryPoint::class.java)
            .getConnectivityRepository()
    }

    // Load the URL only when there is no restored state.
    LaunchedEffect(navigator) {
        if (webViewState.viewState == null) {
            navigator.loadUrl(state.url)
            Timber.d("Loading URL: ${state.url}")
        }
    }

    SingleEventEffect(
        sideEffectFlow = refreshFlow,
        collector = { navigator.reload() },
    )

    val loadingState = webViewState.loadingState
    // Only main-frame failures count, and a null request is skipped because null == true is false,
    // so a failed subresource such as an image leaves the page visible.
    val firstError = webViewState
        .errors
        .firstOrNull { it.request?.isForMainFrame == true }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ExtendedMaterialTheme.colors.background),
    ) {
        // Loading wins: while a load runs the spinner shows even if an earlier main-frame error is
        // still listed.
        if (loadingState is LoadingState.Loading) {
            IndeterminateCircularProgressScreen()
        } else if (firstError != null) {
            // Online, the failure itself is shown; offline, the fixed no-connection text.
            WebViewErrorText(
                error = firstError.error.description,
                modifier = Modifier.align(Alignment.Center),
                simple = repository.isOnline(),
            )
        }

        WebView(
            state = webViewState,
            modifier = Modifier
                .fillMaxSize()
                .alpha(if (loadingState is LoadingState.Finished && firstError == null) 1f else 0f),
            captureBackPresses = false,
            navigator = navigator,
            client = webViewClient,
            onCreated = { webView = it },
        )

        if (loadingState is LoadingState.Finished && state.printButtonVisible) {
            WebViewPrintButton(
                onClick = remember(webView, onAction) {
                    {
                        webView?.let {
                            // The URL is passed as the print document's name.
                            onAction(WebViewScreenAction.PrintClick(it.createPrintDocumentAdapter(state.url)))
                        }
                    }
                },
                modifier = Modifier.align(Alignment.BottomEnd),
            )
        }
    }
}
