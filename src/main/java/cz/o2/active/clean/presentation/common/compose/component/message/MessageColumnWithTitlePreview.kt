package cz.o2.active.clean.presentation.common.compose.component.message

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.o2.active.clean.R

/**
 * This is the same layout as messageColumnPreview, but a title is passed. The bold title and its
 * bottom spacing therefore appear above the same splash message text.
 */
@Suppress("ClassName")
internal val messageColumnWithTitlePreview: @Composable () -> Unit = {
    MessageColumn(
        modifier = Modifier
            .background(
                ExtendedMaterialTheme.colors.background,
                RectangleShape
            )
            .fillMaxWidth()
            .padding(ExtendedMaterialTheme.spacing.large),
        title = StringDesc
            .ofResource(R.string.splash_message_title),
        text = StringDesc
            .ofResource(R.string.splash_message_text)
    )
}
