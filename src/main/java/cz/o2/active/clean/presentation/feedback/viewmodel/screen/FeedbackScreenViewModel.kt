/*
 * Backs the feedback form: each input field, the focused field and the sending status live in
 * separate state flows that are merged into one screen state for the UI. User actions come in
 * through onAction, which updates those flows, checks a snapshot of the form with
 * FeedbackData.validate and either marks the offending field or sends the data through
 * HelpRepository. One-off effects, closing the screen and moving focus, go out through two shared
 * flows that the UI has to collect.
 */
package cz.o2.active.clean.presentation.feedback.viewmodel.screen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.gardenex.kit.common.domain.model.Email
import com.gardenex.kit.common.extension.asMutableSharedFlow
import com.gardenex.kit.common.extension.combine
import com.gardenex.kit.common.extension.stateInWhileSubscribed
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.component.text.input.TextFieldUiState

import cz.o2.active.R
import cz.o2.active.application.UserManager
import cz.o2.active.clean.domain.repository.common.model.PhoneNumber
import cz.o2.active.clean.domain.repository.feedback.model.FeedbackData
import cz.o2.active.clean.domain.repository.help.HelpRepository
import cz.o2.active.clean.domain.usecase.common.GetLastMobileNumberUseCase
import cz.o2.active.clean.presentation.feedback.compose.action.FeedbackScreenAction
import cz.o2.active.clean.presentation.feedback.compose.event.FeedbackScreenEvent
import cz.o2.active.clean.presentation.feedback.compose.model.FeedbackFieldType
import cz.o2.active.clean.presentation.feedback.compose.state.FeedbackScreenUiState
import cz.o2.active.clean.presentation.feedback.compose.state.FeedbackSendingUiState
import cz.o2.active.clean.presentation.feedback.compose.state.FeedbackTextFieldUiState
import cz.o2.domobilu.tools.Tools

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FeedbackScreenViewModel @Inject constructor(
  savedStateHandle: SavedStateHandle,
  userManager: UserManager,
  getLastMobileNumberUseCase: GetLastMobileNumberUseCase,
  private val helpRepository: HelpRepository
) : ViewModel() {

  /**
   * Null when the saved state has no value under this key; it is passed into every FeedbackData as
   * is.
   */
  private val helpId = savedStateHandle.get<Int>("BUNDLE_HELP_ID")

  private val sendingState = MutableStateFlow<FeedbackSendingUiState?>(null)
  private val nameState = MutableStateFlow(FeedbackTextFieldUiState())
  private val emailState = MutableStateFlow(FeedbackTextFieldUiState())
  private val messageState = MutableStateFlow(FeedbackTextFieldUiState())
  /**
   * Pre-filled with the formatted last mobile number, or empty when the use case returns null; the
   * field is disabled for users with a session, so that number cannot be edited.
   */
  private val mobileNumberState = MutableStateFlow(
    FeedbackTextFieldUiState(
      inputValue = getLastMobileNumberUseCase()?.let { Tools.formatPhoneNumber(it) }.orEmpty(),
      if (userManager.hasSession()) TextFieldUiState.Disabled else TextFieldUiState.Default
    )
  )
  /**
   * Holds the field last typed into or last flagged with an error on send, and is cleared once a
   * valid form is sent.
   */
  private val focusedField = MutableStateFlow<FeedbackFieldType?>(null)
  val events: SharedFlow<FeedbackScreenEvent> = MutableSharedFlow()

  /**
   * A null emission asks the UI to clear focus; like events, this flow is created without replay,
   * so an emission made while nothing collects is dropped.
   */
  val focusRequests: SharedFlow<FeedbackFieldType?> = MutableSharedFlow()

  /**
   * Any change in the six flows rebuilds the whole screen state; the initial value copies the
   * current field values so the pre-filled mobile number appears before the first combined
   * emission.
   */
  val uiState: StateFlow<FeedbackScreenUiState> = combine(
    sendingState,
    focusedField,
    nameState,
    emailState,
    messageState,
    mobileNumberState
  ) { sending, focusedType, name, email, message, mobileNumber ->

    FeedbackScreenUiState(
      sendingState = sending,
      focusedFieldType = focusedType,
      nameFieldUiState = name,
      emailFieldUiState = email,
      messageFieldUiState = message,
      mobileNumberFieldUiState = mobileNumber
    )

  }.stateInWhileSubscribed(
    scope = viewModelScope,
    initialValue = FeedbackScreenUiState(
      nameFieldUiState = nameState.value,
      emailFieldUiState = emailState.value,
      messageFieldUiState = messageState.value,
      mobileNumberFieldUiState = mobileNumberState.value
    )
  )

  /**
   * Creates [FeedbackData] object from current UI state [nameState], [emailState].
   * [messageState], [mobileNumberState]
   */
  private fun buildFeedbackData(): FeedbackData {
    // Reads a snapshot of the current values, so validation always sees what the user typed last.
    val name = nameState.value.inputValue
    val email = emailState.value.inputValue
    val message = messageState.value.inputValue
    val mobileNumber = mobileNumberState.value.inputValue

    // Only the name becomes null when it trims to empty, for example "  " gives null; the other
    // fields stay trimmed strings, even when empty, and validate decides whether they pass.
    return FeedbackData(
      helpId = helpId,
      userName = name.trim().takeIf { it.isNotEmpty() },
      userEmail = Email(email.trim()),
      feedbackMessage = message.trim(),
      userMobileNumber = PhoneNumber(mobileNumber.trim())
    )
  }

  /**
   * Handles UI actions
   */
  fun onAction(action: FeedbackScreenAction) {
    // Each branch changes only local state or launches a coroutine, so the call returns at once.
    when (action) {
      FeedbackScreenAction.ErrorDialogConfirmButtonClick -> {
        // Clearing the status hides the error dialog and leaves the entered values for another
        // try.
        sendingState.value = null
      }
      FeedbackScreenAction.SendButtonClick -> {
        val data = buildFeedbackData()
        // Only the field named by the returned state is flagged and focused, so a form with
        // several bad fields shows one error per click.
        when (data.validate()) {
          FeedbackData.ValidationState.Invalid.Email -> showFieldError(FeedbackFieldType.Email, true)
          FeedbackData.ValidationState.Invalid.Message -> showFieldError(FeedbackFieldType.Message, true)
          FeedbackData.ValidationState.Invalid.MobileNumber -> showFieldError(FeedbackFieldType.MobileNumber, true)
          FeedbackData.ValidationState.Valid -> {
            // Launched because emit suspends; it clears focus before sending.
            viewModelScope.launch {
              focusedField.value = null
              focusRequests.asMutableSharedFlow().emit(null)
            }
            // Set before the request starts, so the UI shows sending while the repository call is
            // still running.
            sendingState.value = FeedbackSendingUiState.Sending
            viewModelScope.launch {
              val result = helpRepository.sendFeedback(data)
              // The repository answers with a Boolean, so true shows the success dialog and false
              // the error dialog.
              sendingState.value = when (result) {
                true -> FeedbackSendingUiState.Result.Success
                false -> FeedbackSendingUiState.Result.Error
              }
            }
          }
        }
      }
      FeedbackScreenAction.SuccessDialogConfirmButtonClick -> {
        viewModelScope.launch {
          // Emits Finish for the UI to close the screen; emitted while nothing collects, it is
          // lost.
          events.asMutableSharedFlow().emit(FeedbackScreenEvent.Finish)
        }
      }
      is FeedbackScreenAction.InputEmailChanged -> {
        focusedField.value = FeedbackFieldType.Email
        // Replacing the state with Default drops any error shown under the field as soon as the
        // user types.
        emailState.value = FeedbackTextFieldUiState(action.email, TextFieldUiState.Default)
      }
      is FeedbackScreenAction.InputMessageChanged -> {
        focusedField.value = FeedbackFieldType.Message
        messageState.value = FeedbackTextFieldUiState(action.message, TextFieldUiState.Default)
      }
      is FeedbackScreenAction.InputMobileNumberChanged -> {
        focusedField.value = FeedbackFieldType.MobileNumber
        mobileNumberState.value =
          FeedbackTextFieldUiState(action.mobileNumber, TextFieldUiState.Default)
      }
      is FeedbackScreenAction.InputNameChanged -> {
        focusedField.value = FeedbackFieldType.Name
        nameState.value = FeedbackTextFieldUiState(action.name, TextFieldUiState.Default)
      }
      is FeedbackScreenAction.InputEmailFocusChanged -> {
        // On blur, a blank field is never checked, and an error is shown only when validate names
        // this field; focus stays where the user put it.
        if (!action.isFocused
          && emailState.value.inputValue.isNotBlank()
          && buildFeedbackData().validate() is FeedbackData.ValidationState.Invalid.Email
        ) {
          showFieldError(FeedbackFieldType.Email, false)
        }
      }
      is FeedbackScreenAction.InputMessageFocusChanged -> {
        // Same blur rule as the email field, applied to the message.
        if (!action.isFocused
          && messageState.value.inputValue.isNotBlank()
          && buildFeedbackData().validate() is FeedbackData.ValidationState.Invalid.Message
        ) {
          showFieldError(FeedbackFieldType.Message, false)
        }
      }
      is FeedbackScreenAction.InputMobileNumberFocusChanged -> {
        // Same blur rule, applied to the mobile number.
        if (!action.isFocused
          && mobileNumberState.value.inputValue.isNotBlank()
          && buildFeedbackData().validate() is FeedbackData.ValidationState.Invalid.MobileNumber
        ) {
          showFieldError(FeedbackFieldType.MobileNumber, false)
        }
      }
    }
  }

  /**
   * Show error under [FeedbackTextField] provided in [type]
   * and focus it if [focus] is true.
   */
  private fun showFieldError(type: FeedbackFieldType, focus: Boolean) {
    // Only the send path passes true; blur errors must not pull focus back to the field just left.
    if (focus) {
      viewModelScope.launch {
        focusedField.value = type
        focusRequests.asMutableSharedFlow().emit(type)
      }
    }

    // Each case keeps the field's current value and adds a typed error text from resources.
    when (type) {
      FeedbackFieldType.Email -> {
        emailState.update {
          it.withError(TextFieldUiState.Error(StringDesc.ofResource(R.string.feedback_invalid_email)))
        }
      }
      FeedbackFieldType.Message -> {
        messageState.update {
          it.withError(TextFieldUiState.Error(StringDesc.ofResource(R.string.feedback_invalid_message)))
        }
      }
      FeedbackFieldType.MobileNumber -> {
        mobileNumberState.update {
          it.withError(
            TextFieldUiState.Error(
              StringDesc.ofResource(R.string.feedback_invalid_mobile_number)
            )
          )
        }
      }
      // The name has no error text, as a blank name is sent as null.
      FeedbackFieldType.Name -> {
        // Do nothing
      }
    }.also {
      // Creates safe check for all the cases
    }
  }
}
