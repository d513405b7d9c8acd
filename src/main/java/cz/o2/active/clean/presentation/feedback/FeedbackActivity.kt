/*
 * Hosts the feedback screen: the activity supplies a screen name to its base class and renders
 * FeedbackScreenContainer as its Compose content.
 */
package cz.o2.active.clean.presentation.feedback

import androidx.compose.runtime.Composable
import cz.o2.active.clean.presentation.feedback.compose.FeedbackScreenContainer
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FeedbackActivity : Hilt_FeedbackActivity() {

    /**
     * Fixed string returned to the base class as this screen's name.
     */
    override fun getScreenName(): String = "napiste nam"

    @Composable
    override fun Content() {
        FeedbackScreenContainer()
    }

    companion object
}
