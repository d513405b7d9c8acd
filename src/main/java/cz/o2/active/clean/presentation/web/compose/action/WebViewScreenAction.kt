package cz.o2.active.clean.presentation.web.compose.action

import android.print.PrintDocumentAdapter

/**
 * User actions triggered on the WebView screen.
 */
sealed interface WebViewScreenAction {

    /**
     * Print order is required for the document provided by [adapter].
     */
    data class PrintClick(val adapter: PrintDocumentAdapter) : WebViewScreenAction
}
