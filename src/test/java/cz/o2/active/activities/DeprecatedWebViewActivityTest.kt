package cz.o2.active.activities

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import cz.o2.domobilu.activities.foreignModeSettles
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import cz.o2.active.fragments.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A web page of the service, opened by a link of the app's host, opens in the app's web view with the native bridge for its scripts.
 */
@RunWith(RobolectricTestRunner::class)
class DeprecatedWebViewActivityTest {

    @get:Rule
    val screens = ScreensClosed()

    private fun webViewIn(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webViewIn(view.getChildAt(it)) }
        else -> null
    }

    @Test
    @Config(qualifiers = "cs-rCZ")
    fun aLinkOfTheAppsHostLoadsItsPageWithTheNativeBridge() {
        val url = "https://www.library.example/darek"
        // the app starts in foreign mode (every link opens the home) until it reads the locale
        foreignModeSettles(false)
        val link = Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).create().get()
        val intent = shadowOf(link).nextStartedActivity
        assertEquals(DeprecatedWebViewActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(DeprecatedWebViewActivity::class.java, intent).setup().get()

        val webView = shadowOf(webViewIn(activity.window.decorView)!!)
        assertEquals(url, webView.lastLoadedUrl)
        assertTrue(webView.getJavascriptInterface("NPC") is WebViewFragment.NativeProcedureCallInterface)
        // the page is not sent out as a VIEW intent, which DeepLinkActivity would answer with this screen again
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
