/*
 * A press-coloured span bound to one Identifiable item. A click hands that item to the listener's
 * onItemClick, and PressedSpan picks the colours.
 */
package cz.o2.domobilu.tools

import android.view.View
import androidx.annotation.ColorInt
import cz.o2.active.entities.Identifiable

internal class GenericClickableSpan<T: Identifiable> (
    val item: T,
    @ColorInt defaultTextColor: Int,
    @ColorInt pressedTextColor: Int,
    val listener: SpannableStringUtil.ItemClickListener,
): PressedSpan(defaultTextColor, pressedTextColor) {

    override fun onClick(v: View) {
        listener.onItemClick(item)
    }
}
