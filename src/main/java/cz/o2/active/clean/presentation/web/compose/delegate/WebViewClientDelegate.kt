/*
 * Receives link navigations cancelled by the web view client, leaving the view model to decide
 * where each request goes.
 */
package cz.o2.active.clean.presentation.web.compose.delegate

import android.webkit.WebResourceRequest

/* =====================
Remember client delegate
==================== */

interface WebViewClientDelegate {
    fun onShouldOverrideUrlLoading(request: WebResourceRequest)
}
