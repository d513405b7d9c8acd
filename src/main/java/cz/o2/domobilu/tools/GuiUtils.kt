/*
 * Puts a rounded-rectangle drawable with the upper-cased continue label at the end side of a
 * button. The right padding comes from a theme attribute. The label is measured with a Paint set
 * to the same typeface and font size that the drawable draws with. The drawable's box is then
 * sized from that measurement plus padding, raised to a minimum size, with the corner radius added
 * on each side.
 */
package cz.o2.domobilu.tools

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.widget.Button
import androidx.core.content.ContextCompat
import com.amulyakhare.textdrawable.TextDrawable
import cz.o2.domobilu.R
import kotlin.math.max

object GuiUtils {

    @JvmStatic
    fun applyTextDrawable(context: Context, button: Button) {
        // parse attribute values
        var rightPadding = 0

        val attributes = XpResources.obtainStyledAttribute(context, R.attr.actionButtonStyleRightPadding)
        try {
            // Gives 0 when the attribute is unset, which clears the button's right padding.
            // Recycling in finally releases the typed array even if the read throws.
            rightPadding = attributes.getDimensionPixelOffset(0, 0)
        } finally {
            attributes.recycle()
        }

        // preserve left and vertical paddings, apply requested right padding
        button.setPadding(
            button.paddingLeft,
            button.paddingTop,
            rightPadding,
            button.paddingBottom
        )

        val text = context.getString(R.string.general_continue)
        val color = ContextCompat.getColor(context, R.color.buttonTint)
        val cornerRadius = context.resources.getDimensionPixelSize(R.dimen.radioButtonCheckedRadius)
        val fontSize = context.resources.getDimension(R.dimen.defaultTextSizeActionButton)
        val horizontalPadding = context.resources.getDimensionPixelOffset(R.dimen.buttonPaddingHorizontal)
        val verticalPadding = context.resources.getDimensionPixelOffset(R.dimen.buttonPaddingVertical)
        val textBounds = Rect()
        val paint = Paint()
        val typeface = Typeface.DEFAULT

        paint.isAntiAlias = true
        paint.typeface = typeface
        paint.textSize = fontSize
        paint.getTextBounds(text, 0, text.length, textBounds)

        // Example at density 2: a 60 px text with 12 px horizontal padding gives 84, and the 40dp
        // minimum is 80 px, so width is 84. The corner radius is added later, in width(...).
        val width = max(textBounds.width() + horizontalPadding * 2, context.fromDp(40).toRoundedPixels())
        // Unlike width, the corner radius is added to height here. Example at density 2: a 14 px
        // text with 6 px vertical padding gives 26, the 24dp minimum is 48, so 48 plus a 4 px
        // radius twice gives 56.
        val height = max(textBounds.height() + verticalPadding * 2, context.fromDp(24).toRoundedPixels()) + cornerRadius * 2

        // The relative end slot is on the right in left-to-right layouts and on the left in
        // right-to-left ones. The drawable's bounds come from the builder's width and height.
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            TextDrawable
                .builder()
                .beginConfig()
                .useFont(typeface)
                .fontSize(fontSize.toInt())
                .toUpperCase()
                .height(height)
                .width(width + cornerRadius * 2)
                .endConfig()
                .buildRoundRect(text, color, cornerRadius),
            null
        )
    }
}
