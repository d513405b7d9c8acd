package com.gardenex.kit.common.presentation.theme.branding

import androidx.compose.material.Shapes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Default values for branding of the application.
 */
internal val defaultBranding: Branding = Branding(
        colors = ExtendedColors(
            primary = brandingColors.primary,
            primaryVariant = brandingColors.primaryVariant,
            onPrimary = brandingColors.onPrimary,
            secondary = brandingColors.secondary,
            secondaryVariant = brandingColors.secondaryVariant,
            onSecondary = Color.Black,
            background = brandingColors.background,
            onBackground = brandingColors.onBackground,
            backgroundSecondary = Color.Unspecified,
            onBackgroundSecondary = Color.Black,
            backgroundTertiary = Color.White,
            onBackgroundTertiary = Color.Black,
            surface = brandingColors.surface,
            onSurface = brandingColors.onSurface,
            shapeBackground = Color.White,
            onShapeBackground = Color.Black,
            buttonPrimary = Color.Unspecified,
            onButtonPrimary = Color.Black,
            buttonSecondary = Color.Unspecified,
            onButtonSecondary = Color.Black,
            error = brandingColors.error,
            onError = brandingColors.onError,
            success = Color.Unspecified,
            hyperlink = Color.Unspecified,
            outline = Color.Unspecified,
            isLight = brandingColors.isLight
        ),
        typography = ExtendedTypography(
            h1 = brandingTypography.h1,
            h2 = brandingTypography.h2,
            h3 = brandingTypography.h3,
            h4 = brandingTypography.h4,
            h5 = brandingTypography.h5,
            h6 = brandingTypography.h6,
            subtitle1 = brandingTypography.subtitle1,
            subtitle2 = brandingTypography.subtitle2,
            subtitle3 = TextStyle(
                fontSize = 16.sp,
                letterSpacing = 0.15.sp,
                fontWeight = FontWeight.Medium
            ),
            body1 = brandingTypography.body1,
            body2 = brandingTypography.body2,
            button = brandingTypography.button,
            caption = brandingTypography.caption,
            overline = brandingTypography.overline,
            hyperlink = TextStyle(
                fontSize = 16.sp,
                letterSpacing = 0.15.sp,
                fontWeight = FontWeight.Medium
            ),
            itemTitle = TextStyle(
                fontSize = 16.sp,
                letterSpacing = 0.15.sp,
                fontWeight = FontWeight.Medium
            ),
            itemSubtitle = TextStyle(
                fontSize = 16.sp,
                letterSpacing = 0.15.sp,
                fontWeight = FontWeight.Medium
            )
        ),
        spacing = Spacing(
            extraSmall = 4.dp,
            small = 8.dp,
            mediumSmall = 12.dp,
            medium = 16.dp,
            mediumLarge = 24.dp,
            large = 32.dp
        ),
        borders = Borders(
            dialog = null
        ),
        shapes = Shapes(),
        buttons = Buttons()
    )

