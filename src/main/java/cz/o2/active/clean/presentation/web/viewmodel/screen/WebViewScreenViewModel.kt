/*
 * Drives the web view screen. The initial UI state is built from the saved URL and the HTTP client
 * user agent. Each link the web view intercepts becomes either a deep link intent or an external
 * view intent. Navigations and print requests reach the UI as one-off events on a shared flow,
 * each emitted from a coroutine in the view model scope. The UI sends its actions through
 * onAction.
 */
package cz.o2.active.clean.presentation.web.viewmodel.screen

import android.content.Context
import android.content.Intent
import android.print.PrintDocumentAdapter
import android.webkit.WebResourceRequest
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.gardenex.kit.common.domain.network.HttpClientDataProvider
import com.gardenex.kit.common.domain.repository.connectivity.ConnectivityRepository
import com.gardenex.kit.common.extension.asMutableSharedFlow
import com.gardenex.kit.common.extension.getRequiredValue
import com.gardenex.kit.common.extension.toViewIntent
import com.gardenex.kit.common.model.print.PrintData
import cz.o2.active.R
import cz.o2.active.clean.presentation.common.viewmodel.DataLoadingScreenViewModel
import cz.o2.active.clean.presentation.web.compose.action.WebViewScreenAction
import cz.o2.active.clean.presentation.web.compose.delegate.WebViewClientDelegate
import cz.o2.active.clean.presentation.web.compose.event.WebViewScreenEvent
import cz.o2.active.clean.presentation.web.compose.state.WebViewScreenUiState
import cz.o2.active.tools.DeepLinksHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class WebViewScreenViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    savedStateHandle: SavedStateHandle,
    connectivityRepository: ConnectivityRepository,
    httpClientDataProvider: HttpClientDataProvider,
    private val deepLinksHandler: DeepLinksHandler,
) : DataLoadingScreenViewModel(connectivityRepository) {

    /* ------------------------------------------------
        Properties
    ---------------------------------------------------*/

    val url: String = savedStateHandle.getRequiredValue("BUNDLE_URL")

    /**
     * Pages of these hosts offer printing.
     */
    private val allowedHosts = listOf("https://www.reader-portal.example")
    /**
     * Exposed read-only, and emits go through asMutableSharedFlow. With no replay and no buffer,
     * emit suspends until every collector has the event, and events emitted while nothing collects
     * are dropped.
     */
    val eventFlow: SharedFlow<WebViewScreenEvent> = MutableSharedFlow()

    /**
     * The print button shows when an allowed host appears anywhere in the URL. contains is a
     * substring test, so a URL that starts with that host followed by any path matches, and so
     * does one that only carries the host inside a query.
     */
    val uiState = MutableStateFlow(
        WebViewScreenUiState(
            url = url,
            userAgent = httpClientDataProvider.userAgent,
            printButtonVisible = allowedHosts.any { url.contains(it) }
        )
    )

    // Library links are resolved as deep links, all other links are handed over to an external app.
    val webViewClientDelegate = object : WebViewClientDelegate {
        override fun onShouldOverrideUrlLoading(request: WebResourceRequest) {
            Timber.d("ShouldOverrideUrlLoading: ${request.url}")
                val requestUrl = request.url.toString()
                if (requestUrl.startsWith("https://www.reader-portal.example") || requestUrl.startsWith("https://www.reader-portal.example")) {
                    val intent = deepLinksHandler.resolveDeepLinkIntent(context, request.url, null)
                    // When no deep link intent resolves, nothing opens. The web view also stays on
                    // its current page, because the client has already cancelled the load.
                    if (intent != null) {
                        startActivity(intent)
                    }
                } else {
                    val intent = request.url.toViewIntent()
                    startActivity(intent)
                }

        }
    }

    /* ------------------------------------------------
        Actions handler
     ---------------------------------------------------*/

    fun onAction(action: WebViewScreenAction) {
        // Dispatches each action to its handler.
        when (action) {
            is WebViewScreenAction.PrintClick -> onPrintClick(action.adapter)
        }
    }

    /* ------------------------------------------------
        Action handlers
     ---------------------------------------------------*/

    private fun startActivity(intent: Intent) {
        // Emitting in a coroutine keeps the suspending emit off the caller. The coroutine is
        // cancelled with the view model scope, so an emit still waiting for collectors is dropped
        // when the view model is cleared.
        viewModelScope.launch {
            eventFlow.asMutableSharedFlow().emit(WebViewScreenEvent.StartActivity(intent))
        }
    }
    private fun onPrintClick(adapter: PrintDocumentAdapter) {
        viewModelScope.launch {
            // The print job name joins the app name and the print title strings with a spaced
            // dash, giving the form "App - Title".
            val jobName =  context.getString(R.string.app_name) + " - " + context.getString(R.string.documents_print_title_2)
            eventFlow.asMutableSharedFlow().emit(
                WebViewScreenEvent.Print(PrintData(jobName, adapter))
            )
        }
    }
}
