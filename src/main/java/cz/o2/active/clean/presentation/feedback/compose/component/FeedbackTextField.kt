/*
 * Renders a feedback form's outlined text input that holds its own editing value and passes each
 * edit to the caller as plain text. The caller's state supplies only the starting text and the
 * input's visual state through `state.inputUiState`. Later changes to `state.inputValue` do not
 * replace text that is already held, because the remembered value is built once per key. Focus is
 * moved through the requester attached to the container, so a caller can pass its own requester to
 * focus this field.
 */
package cz.o2.active.clean.presentation.feedback.compose.component

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.component.text.input.OutlinedTextField
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.o2.active.clean.presentation.feedback.compose.model.FeedbackFieldType
import cz.o2.active.clean.presentation.feedback.compose.state.FeedbackTextFieldUiState

/**
 * The field owns its text, seeded from `state.inputValue` when no saved value exists; `placeholder`
 * is the hint shown while it is empty. Two fields whose types share a `label` share one saved-state
 * key.
 */
@Composable
fun FeedbackTextField(
    fieldType: FeedbackFieldType,
    label: StringDesc,
    state: FeedbackTextFieldUiState,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    outerModifier: Modifier = Modifier,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    supportText: StringDesc? = null,
    placeholder: StringDesc? = null,
    autofillTypes: List<AutofillType> = emptyList(),
    focusRequester: FocusRequester = remember { FocusRequester() },
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
) {
    // Entered text is saved across recreation under a key taken from the field type.
    var textState by rememberSaveable(
        key = fieldType.label,
        stateSaver = TextFieldValue.Saver,
    ) { mutableStateOf(TextFieldValue(text = state.inputValue)) }

    // The local value is updated before the callback, so the edit, including cursor and selection,
    // shows even if the caller ignores it; only the text reaches the caller. Bottom spacing goes
    // on the inner modifier. The container gets `outerModifier` first, then a 420 dp minimum width
    // and the focus requester.
    OutlinedTextField(
        value = textState,
        onValueChange = {
            textState = it
            onValueChange(it.text)
        },
        modifier = modifier.padding(bottom = ExtendedMaterialTheme.spacing.medium),
        label = label,
        placeholder = placeholder,
        state = state.inputUiState,
        containerModifier = outerModifier
            .widthIn(min = 420.dp)
            .focusRequester(focusRequester),
        autofillTypes = autofillTypes,
        minLines = minLines,
        maxLines = maxLines,
        options = keyboardOptions,
    )
}
