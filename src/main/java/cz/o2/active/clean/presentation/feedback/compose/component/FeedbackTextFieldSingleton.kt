/*
 * Shows the shared feedback text field on its own as an email input, with a default-constructed UI
 * state, a change handler that does nothing, and the theme background colour with square corners.
 */
package cz.o2.active.clean.presentation.feedback.compose.component

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.o2.active.R
import cz.o2.active.clean.presentation.feedback.compose.model.FeedbackFieldType
import cz.o2.active.clean.presentation.feedback.compose.state.FeedbackTextFieldUiState

@Suppress("FunctionName")
@Composable
internal fun FeedbackTextFieldSingleton() {
    // Typed text still appears, because the field keeps its own value, though nothing receives it.
    FeedbackTextField(
        fieldType = FeedbackFieldType.Email,
        label = StringDesc.ofResource(R.string.generic_title_input_email),
        state = FeedbackTextFieldUiState(),
        onValueChange = {},
        modifier = Modifier.background(
            color = ExtendedMaterialTheme.colors.background,
            shape = RectangleShape,
        ),
    )
}
