/*
 * Opens FeedbackActivity with the intent that GetFeedbackActivityIntentUseCase builds, plus a
 * BUNDLE_HELP_ID extra. It takes the screen's FeedbackScreenViewModel through ViewModelProvider
 * and drives it with text and click actions. After each step it reads uiState.value, and it goes
 * through waitFor wherever the outcome arrives later. The collecting scope is a field that @After
 * cancels.
 */
package cz.o2.active.clean.presentation.feedback

import androidx.lifecycle.ViewModelProvider
import com.gardenex.kit.common.presentation.component.text.input.TextFieldUiState
import cz.o2.active.TestApp
import cz.o2.active.clean.presentation.feedback.compose.action.FeedbackScreenAction
import cz.o2.active.clean.presentation.feedback.compose.state.FeedbackSendingUiState
import cz.o2.active.clean.presentation.feedback.viewmodel.screen.FeedbackScreenViewModel
import cz.o2.active.clean.presentation.help.usecase.GetFeedbackActivityIntentUseCase
import standin.waitFor
import cz.o2.domobilu.tools.Tools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInApp

/**
 * "Write to us" (FeedbackActivity) as the help page opens it: the signed-in number stands in its
 * field, a form with a bad e-mail is held back, and a valid form is accepted by the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    private val scope = CoroutineScope(Dispatchers.Main)

    @After
    fun stopWatching() {
        scope.cancel()
    }

    @Test
    fun sendsTheFormOnlyOnceItIsValid() {
        TestApp.app()
        StandInApp.signIn("420601000734")
        val intent = GetFeedbackActivityIntentUseCase(StandInApp.app).createIntent().putExtra("BUNDLE_HELP_ID", 2)
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, intent).setup().get()
        val form = ViewModelProvider(activity)[FeedbackScreenViewModel::class.java]
        // The screen follows its state while it is shown; the test watches it the same way.
        scope.launch { form.uiState.collect {} }

        val number = form.uiState.value.mobileNumberFieldUiState
        // The expected text comes from the same Tools.formatPhoneNumber call, so the test does not
        // fix the format.
        assertEquals(Tools.formatPhoneNumber("420601000734"), number.inputValue)
        // The field is Disabled, so the signed-in number cannot be edited here.
        assertEquals(TextFieldUiState.Disabled, number.inputUiState)

        // The address has no @, so the send is expected to stop at validation even though the
        // message is filled.
        form.onAction(FeedbackScreenAction.InputEmailChanged("reader.mail.example"))
        form.onAction(FeedbackScreenAction.InputMessageChanged("The sample does not open."))
        form.onAction(FeedbackScreenAction.SendButtonClick)
        waitFor("the e-mail error") { form.uiState.value.emailFieldUiState.inputUiState is TextFieldUiState.Error }
        // A null sendingState shows that nothing was sent.
        assertNull(form.uiState.value.sendingState)

        // Only the e-mail changes; the message entered earlier stays in the form.
        form.onAction(FeedbackScreenAction.InputEmailChanged("reader@mail.example"))
        form.onAction(FeedbackScreenAction.SendButtonClick)
        waitFor("the answer of the stand-in") { form.uiState.value.sendingState is FeedbackSendingUiState.Result }
        assertEquals(FeedbackSendingUiState.Result.Success, form.uiState.value.sendingState)

        form.onAction(FeedbackScreenAction.SuccessDialogConfirmButtonClick)
        // Confirming the success dialog is expected to finish the activity.
        waitFor("the form to close") { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
