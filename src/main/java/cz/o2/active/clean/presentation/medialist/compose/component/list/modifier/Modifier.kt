package cz.o2.active.clean.presentation.medialist.compose.component.list.modifier

import android.content.Context
import android.util.TypedValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp

/**
 * Draws a bar in the theme's accent colour along the top edge of a highlighted cell.
 */
fun drawTrackProgress(context: Context): DrawScope.() -> Unit {
    val value = TypedValue()
    context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)
    val color = Color(value.data)
    return {
        drawRect(color = color, topLeft = Offset.Zero, size = Size(size.width, 4.dp.toPx()))
    }
}
