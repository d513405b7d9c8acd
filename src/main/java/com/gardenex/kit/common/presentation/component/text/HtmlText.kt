package com.gardenex.kit.common.presentation.component.text

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.util.TypedValue
import android.widget.TextView
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.takeOrElse
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.text.HtmlCompat

import com.gardenex.kit.common.presentation.component.resource.string.HtmlStringDesc

/**
 * Shows HTML by parsing it to a Spanned and placing it in a platform TextView.
 */
@Composable
fun HtmlText(
    text: HtmlStringDesc,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    style: TextStyle = TextStyle.Default
) {

    // Explicit color first, then the style's color, then the current content color with its alpha
    val textColor = color.takeOrElse {
        style.color.takeOrElse {
            LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
        }
    }.toArgb()

    val density = LocalDensity.current
    // Falls back to the current text style's font size when the style has none
    val fontSize = style.fontSize.takeOrElse { LocalTextStyle.current.fontSize }
    // Set in px so the TextView adds no scaling of its own; 14.sp at density 2 and font scale 1
    // gives 28px.
    val fontSizePx = with(density) { fontSize.roundToPx() }

    // Parsed once per text, not on every recomposition; flag 0 is the legacy mode.
    val spanned: Spanned = remember(text) { HtmlCompat.fromHtml(text.htmlText, 0) }

    val factory = remember {
        { context: Context -> TextView(context) }
    }

    // Text, colour, size and weight are applied on update so later changes reach the view.
    val update = remember(spanned, textColor, style, fontSizePx) {
        { textView: TextView ->
            textView.apply {
                setTextColor(textColor)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSizePx.toFloat())
                // Only exactly Bold turns the text bold; other weights undo an earlier bold only.
                if (style.fontWeight == FontWeight.Bold) {
                    setTypeface(typeface, Typeface.BOLD)
                } else if (typeface?.isBold == true || paint.isFakeBoldText) {
                    setTypeface(Typeface.create(typeface, Typeface.NORMAL), Typeface.NORMAL)
                }
                this.text = spanned
            }
            Unit
        }
    }

    AndroidView(
        factory = factory,
        modifier = modifier,
        update = update
    )
}
