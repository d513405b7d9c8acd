/*
 * Shows a personal-data section as a horizontally centered column: a heading, an explanatory
 * paragraph, then a hyperlink button. A tap on the button goes straight to the caller's onClick,
 * and the composable keeps no state of its own. All three strings come from string resources.
 */
package cz.o2.active.clean.presentation.help.compose.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.o2.active.clean.R
import cz.o2.active.clean.presentation.common.compose.component.hyperlink.HyperlinkTextButton

@Composable
fun PrivacyPolicy(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The column pads only the start, end and bottom. The top gap comes from the heading's own
    // vertical padding.
    Column(
        modifier = modifier.padding(
            start = ExtendedMaterialTheme.spacing.medium,
            end = ExtendedMaterialTheme.spacing.medium,
            bottom = ExtendedMaterialTheme.spacing.medium,
        ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The heading and the body text both fill the width, so the column's centered alignment
        // visibly affects only the button.
        Text(
            text = StringDesc.ofResource(R.string.help_link_account_personal_data_header).resolveComposable(),
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = ExtendedMaterialTheme.spacing.medium),
            style = ExtendedMaterialTheme.typography.h5,
        )
        Text(
            text = StringDesc.ofResource(R.string.help_link_account_personal_data_text).resolveComposable(),
            modifier = Modifier.fillMaxWidth(),
            style = ExtendedMaterialTheme.typography.body1,
        )
        // The link text is passed as an unresolved StringDesc, while the Text labels above resolve
        // their resources here with resolveComposable.
        HyperlinkTextButton(
            text = StringDesc.ofResource(R.string.help_link_account_personal_data_link),
            modifier = Modifier.padding(vertical = ExtendedMaterialTheme.spacing.medium),
            onClick = onClick,
        )
    }
}
