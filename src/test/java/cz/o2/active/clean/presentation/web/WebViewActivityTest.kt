/*
 * Resolves a card-payment deep link with the app's deep-links handler and checks that it targets
 * WebViewActivity. It then builds that activity and finds its WebView by walking the view tree.
 * The URL the shadow WebView last loaded must equal the link. A PrintClick with a document adapter
 * that does nothing must emit one Print event whose job name joins the app name and a print title.
 * The Czech locale comes from the Config qualifiers.
 */
package cz.o2.active.clean.presentation.web

import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import cz.o2.active.R
import cz.o2.active.TestApp
import cz.o2.active.clean.presentation.web.compose.action.WebViewScreenAction
import cz.o2.active.clean.presentation.web.compose.event.WebViewScreenEvent
import cz.o2.active.clean.presentation.web.viewmodel.screen.WebViewScreenViewModel
import standin.waitFor
import org.junit.Assert.assertEquals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInApp

/**
 * The in-app web page (WebViewActivity) as the card-payment deep link opens it: the page loads its
 * URL, and the print action asks for a print job named after the app (this host has no print
 * service to take it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "cs-rCZ")
class WebViewActivityTest {

    /**
     * Keeps the event collector alive after launch returns; stopWatching cancels it after each
     * test.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stopWatching() {
        scope.cancel()
    }

    /**
     * Depth-first search: a WebView returns itself, a group returns the first WebView among its
     * children's subtrees, and any other view returns null.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() } }

    @Test
    fun theCardPaymentLinkLoadsItsPageAndPrintsIt() {
        val app = TestApp.app()
        // A user in Czechia: the locale turns foreign mode (every link opens home) off.
        waitFor("home mode") { !StandInApp.component.foreignModeRepository.get().getForeignModeState().value }
        val intent = StandInApp.component.deepLinksHandler.get()
            .resolveDeepLinkIntent(app, Uri.parse("https://www.library.example/platba-kartou?order=7"), null)!!
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        // The WebView may be added after setup, so the test waits for the search to find one.
        waitFor("the web view") { activity.window.decorView.webView() != null }
        val webView = activity.window.decorView.webView()!!
        // ShadowWebView records the URL passed to loadUrl, so this waits until the page load has
        // been requested.
        waitFor("the page load") { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("https://www.library.example/platba-kartou?order=7", shadowOf(webView).lastLoadedUrl)

        val page = ViewModelProvider(activity)[WebViewScreenViewModel::class.java]
        // This host's web view makes no print adapter: a document of its own stands in for it.
        val document = object : PrintDocumentAdapter() {
            // Neither callback is ever invoked, because the test never runs the print.
            override fun onLayout(old: PrintAttributes?, new: PrintAttributes?, cancel: CancellationSignal?, callback: LayoutResultCallback?, extras: Bundle?) = Unit
            override fun onWrite(pages: Array<out PageRange>?, out: ParcelFileDescriptor?, cancel: CancellationSignal?, callback: WriteResultCallback?) = Unit
        }
        val requests = mutableListOf<WebViewScreenEvent>()
        scope.launch { page.eventFlow.collect { requests += it } }
        // Idling the main looper runs the launched collector, so it is collecting before the
        // action emits its event.
        shadowOf(Looper.getMainLooper()).idle()
        page.onAction(WebViewScreenAction.PrintClick(document))
        waitFor("the print request") { requests.isNotEmpty() }
        assertEquals(
            activity.getString(R.string.app_name) + " - " + activity.getString(R.string.documents_print_title_2),
            (requests.single() as WebViewScreenEvent.Print).data.jobName,
        )
    }
}
