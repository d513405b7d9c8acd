/*
 * Assembles the single public Branding value, o2Branding, from private colors, a typography set
 * based on Material, a spacing scale, a border, shapes and button settings. The palette at the top
 * is the only color source. Its values are passed by position into ExtendedColors, reused in the
 * typography overrides, and used for the border stroke. Typography starts from Material's default
 * Typography and overrides color, weight, letter spacing and line height for each style. The
 * JvmName annotation makes Java see the top-level declarations here under the class name O2kKt.
 */
@file:JvmName("O2kKt")

package cz.o2.active.presentation.theme.branding

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.gardenex.kit.common.presentation.theme.branding.Borders
import com.gardenex.kit.common.presentation.theme.branding.Branding
import com.gardenex.kit.common.presentation.theme.branding.Buttons
import com.gardenex.kit.common.presentation.theme.branding.ExtendedColors
import com.gardenex.kit.common.presentation.theme.branding.ExtendedTypography
import com.gardenex.kit.common.presentation.theme.branding.Spacing

// O2 colors
private val blue = Color(0xFF3399CC)
private val blueL1 = Color(0xFF5FD3FA)
private val green = Color(0xFF88EE77)
private val red = Color(0xFFFF6666)
private val grayL1 = Color(0xFF7E7E7E)
private val gray = Color(0xFF6D6D6D)
private val grayD1 = Color(0xFF555555)
private val grayD2 = Color(0xFF131313)
/**
 * The white variants differ only in the alpha byte, which the name gives as a percentage: 0xD6 is
 * 214, and 214/255 is about 0.84. Likewise 0x99 is 153 (0.60), 0x60 is 96 (0.38) and 0x22 is 34
 * (0.13).
 */
private val white84 = Color(0xD6FFFFFF)
private val white60 = Color(0x99FFFFFF)
private val white38 = Color(0x60FFFFFF)
private val white13 = Color(0x22FFFFFF)

/**
 * ExtendedColors takes its arguments by position, so reordering or inserting a value shifts every
 * later slot to a different role.
 */
private val o2Colors = ExtendedColors(
    Color.White,
    Color.Black,
    Color.Black,
    blue,
    Color.Black,
    Color.White,
    grayD2,
    white84,
    Color.Black,
    white60,
    white38,
    Color.White,
    Color.Transparent,
    Color.White,
    white13,
    grayL1,
    blue,
    Color.White,
    gray,
    Color.White,
    green,
    grayD1,
    blueL1,
    red,
    Color.White,
    false
)

/**
 * A default Material Typography, used only as the base that the copy calls below modify.
 */
private val materialTypography = Typography()

private val o2Typography = ExtendedTypography(
    materialTypography.h1.copy(color = Color.Black),
    materialTypography.h2.copy(color = Color.Black),
    materialTypography.h3.copy(color = Color.White),
    materialTypography.h4.copy(color = Color.White),
    TextStyle(
        color = Color.White,
        fontSize = 18.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.15.sp
    ),
    materialTypography.subtitle1.copy(
        color = Color.White,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.25.sp,
        lineHeight = 20.sp
    ),
    materialTypography.h5.copy(color = Color.White, lineHeight = 20.sp),
    materialTypography.h6.copy(color = white60, fontWeight = FontWeight.Medium, lineHeight = 18.sp),
    TextStyle(
        color = white60,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        letterSpacing = 0.1.sp,
        lineHeight = 16.sp
    ),
    materialTypography.subtitle1.copy(color = white84, lineHeight = 20.sp),
    materialTypography.subtitle2.copy(color = white84, lineHeight = 18.sp),
    materialTypography.body1.copy(color = Color.White, fontFamily = FontFamily.Default, letterSpacing = 0.sp),
    materialTypography.body2,
    materialTypography.button.copy(color = Color.Black),
    materialTypography.subtitle2.copy(color = blueL1, letterSpacing = 0.15.sp),
    materialTypography.subtitle1.copy(
        color = Color.White,
        fontSize = 12.sp,
        letterSpacing = 0.15.sp,
        lineHeight = 16.sp
    ),
    materialTypography.subtitle1.copy(
        color = white84,
        fontSize = 12.sp,
        letterSpacing = 0.15.sp,
        lineHeight = 16.sp
    )
)

/**
 * Spacing grows from 4 to 32 dp, and the border is a 1 dp stroke in grayD1. Only the small and
 * medium shapes are set, so the large shape keeps Material's default.
 */
val o2Branding =
    Branding(
        o2Colors,
        o2Typography,
        Spacing(4.dp, 8.dp, 12.dp, 16.dp, 24.dp, 32.dp),
        Borders(BorderStroke(1.dp, SolidColor(grayD1))),
        Shapes(small = RoundedCornerShape(2.dp), medium = RoundedCornerShape(16.dp)),
        Buttons(8.dp, uppercase = true)
    )
