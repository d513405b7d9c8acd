/*
 * Shows a cast button in Compose by wrapping a classic Android view: the factory builds the
 * container and inflates its layout once, then update hands the container to the caller's setup
 * lambda. A preview value draws it on the theme background with an empty setup.
 */
package com.gardenex.audiobooks.player.presentation.component.button

import android.view.View
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.viewinterop.AndroidView
import com.gardenex.audiobooks.player.R
import com.gardenex.audiobooks.player.presentation.view.button.AudiobookPlayerCastButtonView
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * Hosts the inflated [AudiobookPlayerCastButtonView]; [setUpCastButton] is applied on every update.
 */
@Composable
internal fun CastButton(
    setUpCastButton: (View) -> Unit,
    modifier: Modifier
) {
    // The factory runs once when the view enters composition. The update runs after it and on
    // later recompositions, so setUpCastButton may be called repeatedly on the same view.
    AndroidView(
        factory = { context ->
            AudiobookPlayerCastButtonView(context = context)
                .apply {
                    // Passing this as root attaches the inflated layout as children of the
                    // container. The container itself is what update receives.
                    View.inflate(
                        /* context = */ context,
                        /* resource = */ R.layout.media_component_audiobook_player_cast_button,
                        /* root = */ this
                    )
                }
        },
        modifier = modifier,
        update = { castButtonContainer -> setUpCastButton(castButtonContainer) }
    )
}

/**
 * Preview content: [CastButton] on the theme background with no setup.
 */
private val castButtonPreview: @Composable () -> Unit = {
    val colors = ExtendedMaterialTheme.colors
    val castButtonModifier = Modifier
        .background(color = colors.background, shape = RectangleShape)

    CastButton(setUpCastButton = {}, modifier = castButtonModifier)
}
