package com.gardenex.kit.common.presentation.theme.branding

import androidx.compose.material.Typography
import androidx.compose.runtime.Immutable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily

// ////////////////////////////////////////////////////////////////////////////
// //// TYPOGRAPHY
// ////////////////////////////////////////////////////////////////////////////

/**
 * Grouping class for all application text styles, extending the Material [Typography] styles with
 * extra ones such as hyperlink, item title and item sub-title.
 */
@Immutable
data class ExtendedTypography constructor(
    val h1: TextStyle,
    val h2: TextStyle,
    val h3: TextStyle,
    val h4: TextStyle,
    val h5: TextStyle,
    val h6: TextStyle,
    val subtitle1: TextStyle,
    val subtitle2: TextStyle,
    val subtitle3: TextStyle,
    val body1: TextStyle,
    val body2: TextStyle,
    val button: TextStyle,
    val caption: TextStyle,
    val overline: TextStyle,
    val hyperlink: TextStyle,
    val itemTitle: TextStyle,
    val itemSubtitle: TextStyle
) {
    /**
     * Converts this [ExtendedTypography] to Material [Typography].
     */
    val materialTypography: Typography = Typography(
        defaultFontFamily = FontFamily.Default,
        h1 = h1,
        h2 = h2,
        h3 = h3,
        h4 = h4,
        h5 = h5,
        h6 = h6,
        subtitle1 = subtitle1,
        subtitle2 = subtitle2,
        body1 = body1,
        body2 = body2,
        button = button,
        caption = caption,
        overline = overline
    )
}
