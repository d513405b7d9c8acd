/*
 * Shows the feedback action as a kit Button labelled from the she_feedback string resource, adding
 * medium-small vertical padding and forwarding clicks to onClick.
 */
package cz.o2.active.clean.presentation.help.compose.component

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.gardenex.kit.common.presentation.component.button.Button
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.active.R

@Composable
fun HelpFeedbackButton(
    onClick:()->Unit,
    modifier: Modifier = Modifier
) {
    // Padding is chained after the caller's modifier, so it sits inside any size or padding the
    // caller already set.
    Button(
        description = StringDesc.ofResource(R.string.she_feedback),
        modifier = modifier.padding(
            vertical = ExtendedMaterialTheme.spacing.mediumSmall
        ),
        onClick = onClick
    )
}
