package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp
import com.gardenex.kit.common.R
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * A dialog with an indeterminate [CircularProgressIndicator] and text.
 *
 * @param modifier Optional [Modifier] for this indeterminate spinner layout.
 * @param desc A string description assigned for the [text] composable.
 * @param onDismissRequest Executes when the user tries to dismiss the Dialog.
 */
@Composable
fun IndeterminateCircularProgressDialog(
    modifier: Modifier = Modifier,
    desc: StringDesc = StringDesc.ofResource(R.string.loading),
    onDismissRequest: () -> Unit = {},
) {
    // No buttons are passed, so the user cannot act on this dialog except by dismissing it. The
    // default onDismissRequest does nothing, so the dialog stays until the caller stops showing
    // it.
    AlertDialogContent(
        modifier = modifier,
        contentPadding = PaddingValues(all = ExtendedMaterialTheme.spacing.large),
        text = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Progress indicator
                val size = 34.dp
                // The spinner has a fixed 34 dp size and a 3 dp stroke. StrokeCap.Butt gives flat
                // arc ends instead of rounded ones.
                CircularProgressIndicator(
                    modifier = Modifier.size(size),
                    color = ExtendedMaterialTheme.colors.primary,
                    strokeWidth = 3.dp,
                    strokeCap = StrokeCap.Butt,
                )

                // Text
                Text(
                    modifier = Modifier.padding(start = ExtendedMaterialTheme.spacing.medium),
                    text = desc.resolveComposable(),
                    style = ExtendedMaterialTheme.typography.body1,
                )
            }
        },
        onDismissRequest = onDismissRequest,
    )
}
