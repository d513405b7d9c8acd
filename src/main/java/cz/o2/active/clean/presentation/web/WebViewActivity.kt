/*
 * Shows a web page in an activity whose screen title and analytics name are read from its view
 * model. createIntent packs the url, a title string resource and an analytics section into the
 * launch intent. The composable content is the web screen container.
 */
package cz.o2.active.clean.presentation.web

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import cz.o2.active.clean.presentation.web.compose.WebViewScreenContainer
import cz.o2.active.clean.presentation.web.viewmodel.activity.WebViewActivityViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class WebViewActivity : Hilt_WebViewActivity() {

    companion object {

        @JvmStatic
        fun createIntent(context: Context, url: String) =
            Intent(context, WebViewActivity::class.java).apply {
                // The extra keys are plain string literals, so any code that reads them must use
                // exactly the same strings.
                putExtra("BUNDLE_URL", url)
                putExtra("BUNDLE_TITLE", context.getString(2132082841))
                // Every intent built here carries this same fixed section.
                putExtra("BUNDLE_ANALYTICS_SECTION", "selfcare")
            }
    }

    // region VIEW MODELS

    private val viewModel by viewModels<WebViewActivityViewModel>()

    // endregion

    // region PRESENTATION

    override fun getScreenName(): String {
        // The reported screen name is the analytics section, not the page title.
        return viewModel.analyticsSection
    }

    override fun screenTitle(): CharSequence {
        return viewModel.title
    }

    @Composable
    override fun Content() {
        WebViewScreenContainer()
    }

    // endregion
}
