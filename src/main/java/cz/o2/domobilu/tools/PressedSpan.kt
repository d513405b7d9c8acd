package cz.o2.domobilu.tools

import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.annotation.ColorInt

abstract class PressedSpan(
    @ColorInt val normalTextColor: Int,
    @ColorInt val pressedTextColor: Int,
): ClickableSpan() {
    var pressed = false
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Links draw without underline. The colour follows pressed, which is set only while held.
        ds.isUnderlineText = false
        ds.color = if (pressed) pressedTextColor else normalTextColor
    }
}
