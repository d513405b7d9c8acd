/*
 * Holds the fixed content of the About screen. It has two item lambdas that AboutLazyListContent
 * passes to LazyListScope.item, and a composable that renders AboutScreen with sample state and a
 * handler that ignores every action.
 */
package cz.o2.active.clean.presentation.about.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import cz.o2.active.R
import cz.o2.active.clean.presentation.about.compose.component.AboutItem
import cz.o2.active.clean.presentation.about.compose.state.AboutScreenUiState

/**
 * This is a top-level value, so every list build passes the same lambda instance. This row fills
 * the optional value line, so AboutItem draws all three texts.
 */
internal val aboutItemLambda: @Composable (LazyItemScope.() -> Unit) = {
    AboutItem(
        image = ImageDesc.fromResource(R.drawable.ic_o2sport_transparent),
        title = StringDesc.ofResource(R.string.about_version_title),
        subtitle = StringDesc.ofResource(R.string.about_icon_desc),
        valueDesc = StringDesc.ofResource(R.string.o2_sport_version_about)
    )
}

/**
 * Has the same shape as aboutItemLambda but omits valueDesc, so AboutItem draws only the title and
 * the subtitle.
 */
internal val aboutItemPlainLambda: @Composable (LazyItemScope.() -> Unit) = {
    AboutItem(
        image = ImageDesc.fromResource(R.drawable.ic_logo),
        title = StringDesc.ofResource(R.string.o2_title_about),
        subtitle = StringDesc.ofResource(R.string.do_not_hesitate_desc)
    )
}

@Composable
internal fun AboutScreenPreview() {
    AboutScreen(
        modifier = Modifier
            .background(shape = RectangleShape, color = ExtendedMaterialTheme.colors.background),
        state = AboutScreenUiState(
            version = StringDesc.ofResourceWithText(R.string.app_version_param, "3.9")
        ),
        onAction = NoOpAboutScreenActionHandler
    )
}
