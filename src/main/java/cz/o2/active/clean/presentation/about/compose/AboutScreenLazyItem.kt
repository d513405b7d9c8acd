package cz.o2.active.clean.presentation.about.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.active.R
import cz.o2.active.clean.presentation.about.compose.action.AboutScreenAction
import cz.o2.active.clean.presentation.about.compose.component.AboutItem
import cz.o2.active.clean.presentation.about.compose.state.AboutScreenUiState

/**
 * The rating row with the app version; its icon is the tap target that counts towards the review
 * prompt.
 */
@Composable
internal fun AboutScreenLazyItem(
    onAction: (AboutScreenAction) -> Unit,
    state: AboutScreenUiState,
) {
    // Remembered so the same interaction source survives recomposition instead of being
    // recreated each frame.
    val interactionSource = remember { MutableInteractionSource() }
    // With indication = null there is no ripple or pressed highlight, so a tap gives no visual
    // feedback.
    val modifiable = Modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = { onAction(AboutScreenAction.AppIconClick) },
    )

    AboutItem(
        image = ImageDesc.fromResource(R.drawable.ic_action_arrows),
        title = StringDesc.ofResource(R.string.about_compose_app_rate_title),
        subtitle = state.version,
        valueDesc = StringDesc.ofResource(R.string.about_compose_app_rate_value),
        valueModifier = modifiable,
        textStyle = ExtendedMaterialTheme.typography.body1,
    )
}
