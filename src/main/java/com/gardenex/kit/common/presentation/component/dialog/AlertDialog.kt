/*
 * Builds alert dialogs in Compose from up to three stacked slots: a top title, a middle message
 * and a bottom button area. The slot-based AlertDialog does all the layout. It opens a Dialog
 * window, draws a themed Card, and stacks the slots in a padded Column. The StringDesc overload
 * and AlertDialogContent both forward to it. The first wraps its strings with AlertDialogText and
 * AlertDialogMessage, and the second passes its lambdas through unchanged. AlertDialogButtons
 * builds an end-aligned row of text buttons for the bottom slot. Default styling is read from
 * ExtendedMaterialTheme and LocalBorders at the call site, so it follows whichever theme encloses
 * the caller.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.gardenex.kit.common.R
import com.gardenex.kit.common.presentation.component.MediumSpacer
import com.gardenex.kit.common.presentation.component.SmallSpacer
import com.gardenex.kit.common.presentation.component.button.textButton
import com.gardenex.kit.common.presentation.component.resource.string.AnnotatedStringDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.LocalBorders

/**
 * Overload that takes StringDesc values for the title and message. Every styling parameter and the
 * dismiss callback are forwarded unchanged to the slot-based AlertDialog.
 */
@Composable
@JvmName("AlertDialog")
fun AlertDialog(
    title: StringDesc,
    modifier: Modifier = Modifier,
    shape: Shape = ExtendedMaterialTheme.shapes.medium,
    borderStroke: BorderStroke? = LocalBorders.current.dialog,
    backgroundColor: Color = ExtendedMaterialTheme.colors.background,
    contentPadding: PaddingValues = PaddingValues(
        start = ExtendedMaterialTheme.spacing.large,
        top = ExtendedMaterialTheme.spacing.large,
        end = ExtendedMaterialTheme.spacing.large,
        bottom = ExtendedMaterialTheme.spacing.medium
    ),
    properties: DialogProperties = DialogProperties(),
    text: StringDesc,
    buttons: @Composable () -> Unit = {},
    onDismissRequest: () -> Unit = {}
) {
    // The title goes into the top slot, and the text goes into the scrollable middle slot. Passing
    // no buttons still makes bottomContent non-null, so the MediumSpacer is always added.
    AlertDialog(
        modifier = modifier,
        shape = shape,
        borderStroke = borderStroke,
        backgroundColor = backgroundColor,
        contentPadding = contentPadding,
        properties = properties,
        topContent = {
            AlertDialogText(title)
        },
        middleContent = {
            AlertDialogMessage(text)
        },
        bottomContent = buttons,
        onDismissRequest = onDismissRequest
    )
}

/**
 * Each null slot is skipped together with the spacer that belongs to it. onDismissRequest goes to
 * Dialog, which invokes it on back press or an outside tap, depending on properties.
 */
@Composable
fun AlertDialog(
    modifier: Modifier = Modifier,
    shape: Shape = ExtendedMaterialTheme.shapes.medium,
    borderStroke: BorderStroke? = LocalBorders.current.dialog,
    backgroundColor: Color = ExtendedMaterialTheme.colors.background,
    contentPadding: PaddingValues = PaddingValues(
        start = ExtendedMaterialTheme.spacing.large,
        top = ExtendedMaterialTheme.spacing.large,
        end = ExtendedMaterialTheme.spacing.large,
        bottom = ExtendedMaterialTheme.spacing.medium
    ),
    properties: DialogProperties = DialogProperties(),
    topContent: (@Composable () -> Unit)? = null,
    middleContent: (@Composable () -> Unit)? = null,
    bottomContent: (@Composable () -> Unit)? = null,
    onDismissRequest: () -> Unit = {}
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = properties
    ) {
        // The caller's modifier is applied to the Card, so any size constraints limit the whole
        // card, border included, rather than only the inner Column.
        Card(
            modifier = modifier,
            shape = shape,
            backgroundColor = backgroundColor,
            border = borderStroke
        ) {
            // contentPadding is applied inside the card. With the defaults, the bottom gets medium
            // spacing and the other three sides get large spacing.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The SmallSpacer follows the title only when a title exists. For example, with
                // top and bottom slots but no middle, the layout is title, small spacer, then
                // buttons.
                topContent?.let {
                    topContent()
                    SmallSpacer()
                }

                middleContent?.let {
                    // weight(1f, fill = false) lets this box shrink when the dialog's height is
                    // bounded, so a long message gives up space instead of pushing the buttons
                    // out. Because fill is false, a short message keeps its natural height.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f, fill = false),
                        contentAlignment = Alignment.TopStart,
                        propagateMinConstraints = false
                    ) {
                        middleContent()
                    }
                }

                // The medium gap is drawn only when there is a middle to separate from the
                // buttons. Without a middle, the buttons sit directly under the title's small
                // spacer.
                if (middleContent != null && bottomContent != null) {
                    MediumSpacer()
                }

                bottomContent?.let {
                    bottomContent()
                }
            }
        }
    }
}

/**
 * Alert dialog laid out from three optional slots: [title] on top, [text] in the scrollable middle
 * and [buttons] at the bottom.
 */
@Composable
fun AlertDialogContent(
    modifier: Modifier = Modifier,
    shape: Shape = ExtendedMaterialTheme.shapes.medium,
    borderStroke: BorderStroke? = LocalBorders.current.dialog,
    backgroundColor: Color = ExtendedMaterialTheme.colors.background,
    contentPadding: PaddingValues = PaddingValues(
        start = ExtendedMaterialTheme.spacing.large,
        top = ExtendedMaterialTheme.spacing.large,
        end = ExtendedMaterialTheme.spacing.large,
        bottom = ExtendedMaterialTheme.spacing.medium
    ),
    properties: DialogProperties = DialogProperties(),
    title: (@Composable () -> Unit)? = null,
    text: (@Composable () -> Unit)? = null,
    buttons: (@Composable () -> Unit)? = null,
    onDismissRequest: () -> Unit = {}
) {
    AlertDialog(
        modifier = modifier,
        shape = shape,
        borderStroke = borderStroke,
        backgroundColor = backgroundColor,
        contentPadding = contentPadding,
        properties = properties,
        topContent = title,
        middleContent = text,
        bottomContent = buttons,
        onDismissRequest = onDismissRequest
    )
}

/**
 * With Arrangement.End, the positive button is placed first and the negative one last, at the end
 * edge. A null label removes that button, and two nulls leave an empty row. The SmallSpacer exists
 * only after a positive button, so a lone negative button has no leading gap.
 */
@Composable
fun AlertDialogButtons(
    onPositiveClick: () -> Unit = {},
    onNegativeClick: () -> Unit = {},
    positiveText: StringDesc? = null,
    // Cancel label string resource
    negativeText: StringDesc? = StringDesc.ofResource(2132083515)
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        positiveText?.let {
            textButton(text = it, onClick = onPositiveClick, enabled = true)
            SmallSpacer()
        }

        negativeText?.let {
            textButton(text = it, onClick = onNegativeClick, enabled = true)
        }
    }
}


@Composable
fun AlertDialogMessage(desc: StringDesc) {
    // verticalScroll lets text taller than the height left by the weighted Box in AlertDialog
    // scroll. rememberScrollState keeps the scroll position across recompositions.
    val messageModifier = Modifier
        .fillMaxWidth()
        .verticalScroll(rememberScrollState())
    val messageStyle = ExtendedMaterialTheme.typography.h6

    // An AnnotatedStringDesc passes its annotatedText straight to Text so that its spans survive.
    // Every other desc is resolved through resolveComposable.
    when (desc) {
        is AnnotatedStringDesc -> {
            Text(
                text = desc.annotatedText,
                modifier = messageModifier,
                style = messageStyle
            )
        }
        else -> {
            Text(
                text = desc.resolveComposable(),
                modifier = messageModifier,
                style = messageStyle
            )
        }
    }
}

/**
 * Renders the title line. fillMaxWidth is appended after the caller's modifier, so the title
 * always spans the available width. Its default style is body1, while the message uses h6.
 */
@Composable
fun AlertDialogText(
    text: StringDesc,
    modifier: Modifier = Modifier,
    style: TextStyle = ExtendedMaterialTheme.typography.body1
) {
    Text(
        text = text.resolveComposable(),
        modifier = modifier.fillMaxWidth(),
        style = style
    )
}
