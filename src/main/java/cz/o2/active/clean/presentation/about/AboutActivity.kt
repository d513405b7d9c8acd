/*
 * Hilt-injected activity that reports a fixed screen name and shows the about screen by hosting
 * AboutScreenContainer as its Compose content.
 */
package cz.o2.active.clean.presentation.about

import androidx.compose.runtime.Composable
import cz.o2.active.clean.presentation.about.compose.AboutScreenContainer
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AboutActivity : Hilt_AboutActivity() {

    override fun getScreenName(): String = "napoveda"

    @Composable
    override fun Content() {
        AboutScreenContainer()
    }
}
