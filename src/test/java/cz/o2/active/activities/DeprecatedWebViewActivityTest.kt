package cz.o2.active.activities

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import cz.o2.active.fragments.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A web page of the service opens in the app's web view with the native bridge for its scripts.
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
    fun thePageLoadsWithTheNativeBridge() {
        val url = "https://www.reader.example/darek"
        val intent = DeprecatedWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), url, 0)
        val activity = Robolectric.buildActivity(DeprecatedWebViewActivity::class.java, intent).setup().get()

        val webView = shadowOf(webViewIn(activity.window.decorView)!!)
        assertEquals(url, webView.lastLoadedUrl)
        assertTrue(webView.getJavascriptInterface("NPC") is WebViewFragment.NativeProcedureCallInterface)
    }
}
