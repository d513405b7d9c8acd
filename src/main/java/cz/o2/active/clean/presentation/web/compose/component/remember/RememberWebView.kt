/*
 * Builds a web view client, kept across recompositions by remember, that passes each link
 * navigation to the delegate and then stops the web view from loading it. Since remember has no
 * keys, the first delegate passed stays in use.
 */
package cz.o2.active.clean.presentation.web.compose.component.remember

import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.gardenex.kit.common.presentation.component.web.accompanist.AccompanistWebViewClient
import cz.o2.active.clean.presentation.web.compose.delegate.WebViewClientDelegate

/* =====================
   Remember client
   ==================== */

@Composable
fun rememberWebViewClient(viewModelDelegate: WebViewClientDelegate): AccompanistWebViewClient =
    remember {
        object : AccompanistWebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                viewModelDelegate.onShouldOverrideUrlLoading(request)
                // Returning true cancels the load in the web view, so any navigation happens only
                // through the delegate.
                return true
            }
        }
    }
