/*
 * Renders a feedback form with four text fields and a send button in a scrolling column, and
 * overlays a progress or result dialog chosen from the sending state. Every edit, focus change and
 * button click becomes a FeedbackScreenAction passed to onAction. The screen keeps no form values
 * of its own, only the focus requesters. Focus comes from two sources: the state's
 * focusedFieldType once on entry, then each field type emitted by focusedFieldTypeEventFlow, and
 * both go through the same moveFocus lambda.
 */
package cz.o2.active.clean.presentation.feedback.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.gardenex.kit.common.presentation.component.button.Button
import com.gardenex.kit.common.presentation.component.dialog.IndeterminateCircularProgressDialog
import com.gardenex.kit.common.presentation.component.dialog.InfoAlertDialog
import com.gardenex.kit.common.presentation.component.effect.SingleEventEffect
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.active.R
import cz.o2.active.clean.presentation.feedback.compose.component.FeedbackTextField
import cz.o2.active.clean.presentation.feedback.compose.model.FeedbackFieldType
import cz.o2.active.clean.presentation.feedback.compose.action.FeedbackScreenAction
import cz.o2.active.clean.presentation.feedback.compose.state.FeedbackScreenUiState
import cz.o2.active.clean.presentation.feedback.compose.state.FeedbackSendingUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import androidx.compose.ui.tooling.preview.Preview
import cz.o2.active.clean.presentation.feedback.compose.preview.FeedbackScreenUiStatePreviewProvider
import cz.o2.active.presentation.theme.branding.o2Branding
import kotlinx.coroutines.flow.SharedFlow

/**
 * Stateless entry point: the caller owns the state, handles every action and emits focus targets
 * on the flow.
 */
@Composable
fun FeedbackScreen(
  state: FeedbackScreenUiState,
  onAction: (FeedbackScreenAction) -> Unit,
  focusedFieldTypeEventFlow: SharedFlow<FeedbackFieldType?>,
  modifier: Modifier = Modifier,
) {
  // The form column and the sending-state dialogs are siblings in this Box, so a dialog is
  // composed alongside the form rather than replacing it.
  Box(
    modifier = modifier,
    contentAlignment = Alignment.TopCenter,
  ) {
    // verticalScroll comes before padding, so the large padding sits inside the scrolled content
    // and scrolls together with the fields.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .padding(all = ExtendedMaterialTheme.spacing.large),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      val focusManager = LocalFocusManager.current
      // Each requester is remembered so the same instance stays attached to its field across
      // recompositions.
      val emailFocusRequester = remember { FocusRequester() }
      val messageFocusRequester = remember { FocusRequester() }
      val phoneNumberFocusRequester = remember { FocusRequester() }
      // Keyed on focusManager, so the lambda is rebuilt only if the focus manager changes. Name
      // has no requester and falls into the else branch together with null, so a request for Name
      // clears focus instead of focusing that field.
      val moveFocus = remember(focusManager) {
        { fieldType: FeedbackFieldType? ->
          when (fieldType) {
            FeedbackFieldType.Email -> emailFocusRequester.requestFocus()
            FeedbackFieldType.MobileNumber -> phoneNumberFocusRequester.requestFocus()
            FeedbackFieldType.Message -> messageFocusRequester.requestFocus()
            else -> focusManager.clearFocus()
          }
        }
      }
      // The Unit key runs this once when the screen enters composition, not on later state
      // changes. Focus moves after that come only from the flow. The effect runs after the
      // composition is applied, so the requesters are already attached to their fields below.
      LaunchedEffect(Unit) {
        moveFocus(state.focusedFieldType)
      }
      // Each field type delivered through this effect goes to moveFocus, so a null emission clears
      // focus.
      com.gardenex.kit.common.presentation.component.effect.SingleEventEffect(focusedFieldTypeEventFlow) { fieldType ->
        moveFocus(fieldType as FeedbackFieldType?)
      }
      // Mobile number comes first in the column. The Phone keyboard and the Next action move the
      // user on to the email field.
      FeedbackTextField(
        fieldType = FeedbackFieldType.MobileNumber,
        label = StringDesc.ofResource(R.string.feedback_screen_mobile_number_label),
        state = state.mobileNumberFieldUiState,
        onValueChange = { onAction(FeedbackScreenAction.InputMobileNumberChanged(it)) },
        modifier = Modifier
          .onFocusChanged {
            // Reports both gaining and losing focus. For example, pressing Next here sends
            // InputMobileNumberFocusChanged(false) as focus leaves the field.
            onAction(FeedbackScreenAction.InputMobileNumberFocusChanged(it.isFocused))
          },
        placeholder = StringDesc.ofResource(R.string.feedback_screen_mobile_number_placeholder),
        autofillTypes = listOf(AutofillType.PhoneNumber),
        focusRequester = phoneNumberFocusRequester,
        keyboardOptions = KeyboardOptions(
          keyboardType = KeyboardType.Phone,
          imeAction = ImeAction.Next,
        ),
      )
      FeedbackTextField(
        fieldType = FeedbackFieldType.Email,
        label = StringDesc.ofResource(R.string.feedback_screen_email_label),
        state = state.emailFieldUiState,
        onValueChange = { onAction(FeedbackScreenAction.InputEmailChanged(it)) },
        modifier = Modifier
          .onFocusChanged {
            onAction(FeedbackScreenAction.InputEmailFocusChanged(it.isFocused))
          },
        autofillTypes = listOf(AutofillType.EmailAddress),
        focusRequester = emailFocusRequester,
        keyboardOptions = KeyboardOptions(
          keyboardType = KeyboardType.Email,
          imeAction = ImeAction.Next,
        ),
      )
      // The name field has no focus requester and no onFocusChanged, so it sends no focus actions
      // and moveFocus can never target it.
      FeedbackTextField(
        fieldType = FeedbackFieldType.Name,
        label = StringDesc.ofResource(R.string.feedback_screen_name_label),
        state = state.nameFieldUiState,
        onValueChange = { onAction(FeedbackScreenAction.InputNameChanged(it)) },
        autofillTypes = listOf(AutofillType.PersonFullName),
        keyboardOptions = KeyboardOptions(
          capitalization = KeyboardCapitalization.Words,
          keyboardType = KeyboardType.Text,
          imeAction = ImeAction.Next,
        ),
      )
      // Message is the last field. ImeAction.None offers no Next or Done key, and minLines keeps
      // it at least three lines tall even when empty.
      FeedbackTextField(
        fieldType = FeedbackFieldType.Message,
        label = StringDesc.ofResource(R.string.feedback_screen_message_label),
        state = state.messageFieldUiState,
        onValueChange = { onAction(FeedbackScreenAction.InputMessageChanged(it)) },
        modifier = Modifier
          .onFocusChanged {
            onAction(FeedbackScreenAction.InputMessageFocusChanged(it.isFocused))
          },
        minLines = 3,
        focusRequester = messageFocusRequester,
        keyboardOptions = KeyboardOptions(
          capitalization = KeyboardCapitalization.Sentences,
          keyboardType = KeyboardType.Text,
          imeAction = ImeAction.None,
        ),
      )
      // The click only emits SendButtonClick. Any validation and the change of sendingState are
      // left to whoever handles onAction.
      Button(
        description = StringDesc.ofResource(R.string.feedback_screen_send_button),
        onClick = { onAction(FeedbackScreenAction.SendButtonClick) },
        modifier = Modifier
          .padding(top = ExtendedMaterialTheme.spacing.small),
      )
    }
    // Binding the state to a local val lets the Error and Success branches smart-cast it and read
    // description.
    when (val sendingState = state.sendingState) {
      // While sending, only a progress dialog is shown and no confirm action is offered.
      FeedbackSendingUiState.Sending -> {
        IndeterminateCircularProgressDialog()
      }
      is FeedbackSendingUiState.Result.Error -> {
        // The dialog stays up as long as sendingState remains Error. The confirm click is the only
        // dismissal this screen reports.
        InfoAlertDialog(
          sendingState.description,
          { onAction(FeedbackScreenAction.ErrorDialogConfirmButtonClick) },
        )
      }
      is FeedbackSendingUiState.Result.Success -> {
        // Success uses the same dialog component but reports a separate confirm action, so the
        // handler can react differently to each outcome.
        InfoAlertDialog(
          sendingState.description,
          { onAction(FeedbackScreenAction.SuccessDialogConfirmButtonClick) },
        )
      }
      // A null sendingState shows no dialog.
      null -> Unit
    }
  }
}

/**
 * The preview takes the provider's first state, ignores actions and passes an empty
 * MutableSharedFlow, so no focus events ever arrive.
 */
@Preview
@Composable
private fun FeedbackScreenDefaultPreview() {
  // The theme is wrapped with o2Branding so that ExtendedMaterialTheme spacing and colors resolve
  // inside the screen.
  ExtendedMaterialTheme(o2Branding) {
    FeedbackScreen(
      state = FeedbackScreenUiStatePreviewProvider().values.first(),
      onAction = {},
      focusedFieldTypeEventFlow = MutableSharedFlow(),
      modifier = Modifier
        .background(
          color = ExtendedMaterialTheme.colors.background,
          shape = RectangleShape,
        ),
    )
  }
}

/**
 * Same as the default preview, but at a 720 by 360 landscape size, where the fields overflow and
 * the column must scroll.
 */
@Preview(widthDp = 720, heightDp = 360)
@Composable
private fun FeedbackScreenLandscapeDefaultPreview() {
  ExtendedMaterialTheme(o2Branding) {
    FeedbackScreen(
      state = FeedbackScreenUiStatePreviewProvider().values.first(),
      onAction = {},
      focusedFieldTypeEventFlow = MutableSharedFlow(),
      modifier = Modifier
        .background(
          color = ExtendedMaterialTheme.colors.background,
          shape = RectangleShape,
        ),
    )
  }
}
