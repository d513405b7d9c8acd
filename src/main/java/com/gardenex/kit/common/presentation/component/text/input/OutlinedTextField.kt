/*
 * Wraps the Material outlined text field so that a single TextFieldUiState drives its look. Error
 * adds an error icon and a message below the field, Loading swaps the trailing icon for a spinner,
 * and Disabled turns off input and dims the text. The field and any error text are stacked in a
 * Column that takes the outer modifier, while containerModifier goes to the field itself. When
 * autofill types are given, a remembered autofill handler receives the field's window bounds, its
 * focus changes and every edited value.
 */
package com.gardenex.kit.common.presentation.component.text.input

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.OutlinedTextField as M2OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.gardenex.kit.common.presentation.component.progress.IndeterminateCircularProgressIndicator
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.component.text.input.autofill.rememberAutofillNodeHandler
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * onAutofill defaults to onValueChange, so autofilled text reaches the same callback unless the
 * caller passes a separate one; maxLines defaults to Int.MAX_VALUE, so the field grows without
 * limit.
 */
@Composable
public fun OutlinedTextField(
    value: TextFieldValue,
    modifier: Modifier,
    containerModifier: Modifier = Modifier,
    onValueChange: (TextFieldValue) -> Unit = {},
    onAutofill: (TextFieldValue) -> Unit = onValueChange,
    state: TextFieldUiState = TextFieldUiState.Default,
    shape: Shape = RoundedCornerShape(4.dp),
    label: StringDesc? = null,
    placeholder: StringDesc? = null,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(
        placeholderColor = ExtendedMaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
        disabledTextColor = ExtendedMaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
        errorLabelColor = ExtendedMaterialTheme.colors.error,
        focusedLabelColor = ExtendedMaterialTheme.colors.primary.copy(alpha = ContentAlpha.high),
        unfocusedLabelColor = ExtendedMaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium),
        focusedBorderColor = ExtendedMaterialTheme.colors.primary.copy(alpha = ContentAlpha.medium),
        disabledBorderColor = ExtendedMaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
    ),
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    autofillTypes: List<AutofillType> = emptyList(),
    options: KeyboardOptions = KeyboardOptions.Default,
    actions: KeyboardActions = KeyboardActions(),
    interactionSource: MutableInteractionSource? = null
) {
    // Resolve if is in error or disabled state.
    val isErrorState = state is TextFieldUiState.Error
    val isDisabledState = state is TextFieldUiState.Disabled
    // Only Disabled turns input off; Default, Loading and Error all leave the field editable.
    val isEnabled = !isDisabledState

    // Resolve interaction source.
    val resolvedInteractionSource = interactionSource ?: remember { MutableInteractionSource() }

    // Configure auto-fill handler.
    val autofillHandler = if (autofillTypes.isNotEmpty()) {
        // The handler exists only when at least one autofill type is requested; with an empty list
        // no autofill node is created and the modifiers below add nothing.
        rememberAutofillNodeHandler(autofillTypes, onFill = onAutofill)
    } else {
        null
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The bounding box is refreshed on every global layout pass so the autofill node tracks
        // where the field sits in the window, and focus changes are forwarded so the handler knows
        // when the field is active.
        val autofillModifier = autofillHandler?.let { handler ->
            val autofillNode = handler.autofillNode
            Modifier
                .onGloballyPositioned { autofillNode.boundingBox = it.boundsInWindow() }
                .onFocusChanged { handler.onFocusChanged(it.isFocused) }
        } ?: Modifier
        // The autofill modifiers are appended after the caller's containerModifier, so they
        // measure the field as the caller has sized and padded it.
        val finalContainerModifier = containerModifier.then(autofillModifier)

        // Show a circular indeterminate progress indicator if it is in Loading state otherwise
        // display the trailing icon depending on the current state.
        val finalTrailingIcon: (@Composable () -> Unit)? = when (state) {
            is TextFieldUiState.Error -> {
                {
                    TrailingIcon()
                }
            }

            is TextFieldUiState.Loading -> {
                {
                    LoadingIndicator()
                }
            }

            is TextFieldUiState.Default, is TextFieldUiState.Disabled -> {
                // The caller's trailingIcon shows only in Default and Disabled; Error and Loading
                // replace it entirely.
                trailingIcon
            }
        }

        // Resolve field's label, placeholder, text color and field's state text style based on
        // its current disabling.
        val rememberedLabel = label?.let {
            // The label colour is read with the interaction source, so it follows focus as well as
            // the enabled and error flags.
            @Composable {
                Text(
                    text = it.resolveComposable(),
                    color = colors.labelColor(isEnabled, isErrorState, resolvedInteractionSource).value
                )
            }
        }
        val rememberedPlaceholder = placeholder?.let {
            @Composable {
                Text(
                    text = it.resolveComposable(),
                    color = colors.placeholderColor(isEnabled).value
                )
            }
        }
        // Only the disabled state overrides the ambient style, copying in colors.textColor(false),
        // which is the dimmed disabledTextColor under the default colors.
        val textStyle = if (isDisabledState) {
            LocalTextStyle.current.copy(color = colors.textColor(isEnabled).value)
        } else {
            LocalTextStyle.current
        }

        // Keyed on onValueChange and the handler, the lambda keeps the same identity across
        // recompositions until either one changes; the caller is notified first, then the autofill
        // handler.
        val rememberedOnValueChange = remember(onValueChange, autofillHandler) {
            { newValue: TextFieldValue ->
                onValueChange(newValue)
                autofillHandler?.onValueChanged(newValue)
                // The safe call on a possibly null handler would otherwise make the lambda's
                // result Unit?, so an explicit Unit keeps its type as (TextFieldValue) -> Unit.
                Unit
            }
        }

        // readOnly and singleLine are fixed to false here, so line limits come only from minLines
        // and maxLines.
        M2OutlinedTextField(
            value = value,
            onValueChange = rememberedOnValueChange,
            modifier = finalContainerModifier,
            enabled = isEnabled,
            readOnly = false,
            textStyle = textStyle,
            label = rememberedLabel,
            placeholder = rememberedPlaceholder,
            leadingIcon = leadingIcon,
            trailingIcon = finalTrailingIcon,
            isError = isErrorState,
            keyboardOptions = options,
            keyboardActions = actions,
            singleLine = false,
            maxLines = maxLines,
            minLines = minLines,
            interactionSource = resolvedInteractionSource,
            shape = shape,
            colors = colors
        )

        // Display a support text if field is in Error state.
        if (isErrorState) {
            // The cast holds because isErrorState is true only when state is an Error, and its
            // message is shown under the field.
            SupportText(desc = (state as TextFieldUiState.Error).message)
        }
    }
}

/**
 * Renders a support text for a field in error state.
 *
 * @param desc text description that should be rendered.
 */
@Composable
fun SupportText(desc: StringDesc) {
    // The start and top padding indent the message under the field's border.
    Text(
        text = desc.resolveComposable(),
        modifier = Modifier.padding(start = ExtendedMaterialTheme.spacing.medium, top = ExtendedMaterialTheme.spacing.extraSmall),
        color = ExtendedMaterialTheme.colors.error,
        style = ExtendedMaterialTheme.typography.caption
    )
}

/**
 * Renders a trailing icon for a field in error state.
 */
@Composable
fun TrailingIcon() {
    // A fixed 24 dp icon tinted with the theme's error colour, with its image and content
    // description loaded from resources.
    Icon(
        painter = ImageDesc.fromResource(2131231084).resolvePainter(),
        contentDescription = StringDesc.ofResource(2132083040).resolveComposable(),
        modifier = Modifier.size(24.dp),
        tint = ExtendedMaterialTheme.colors.error,
    )
}

/**
 * Renders a trailing icon for a field in loading state.
 */
@Composable
fun LoadingIndicator() {
    // Takes no parameters and fills the trailing slot while the state is Loading.
    IndeterminateCircularProgressIndicator()
}
