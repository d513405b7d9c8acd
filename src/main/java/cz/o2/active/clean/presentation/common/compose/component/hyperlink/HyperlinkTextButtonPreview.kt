/*
 * Renders HyperlinkTextButton with the contact support text for the IDE preview, on the theme
 * background colour inside ExtendedTheme.
 */
package cz.o2.active.clean.presentation.common.compose.component.hyperlink

import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.active.R
import androidx.compose.ui.tooling.preview.Preview
import com.gardenex.kit.common.presentation.theme.ExtendedTheme

@Preview
@Composable
private fun HyperlinkTextButtonPreview() {
    // The background colour below is read from ExtendedMaterialTheme inside this wrapper.
    ExtendedTheme {
        // Shows the button on the theme background color. onClick is left as the default no-op.
        HyperlinkTextButton(
            text = StringDesc.ofResource(R.string.contact_support),
            modifier = Modifier.background(
                color = ExtendedMaterialTheme.colors.background,
                shape = RectangleShape,
            )
        )
    }
}
