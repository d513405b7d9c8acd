/*
 * Drives press feedback and clicks for PressedSpan links in a TextView through one shared
 * instance. On touch-down it finds the span under the finger, marks it pressed and selects its
 * text. Moving off that span clears both. Any other action also clears them and, if a span was
 * still pressed, passes the event to LinkMovementMethod. The pressed span is kept in a companion
 * WeakReference shared by every widget that uses the instance.
 */
package cz.o2.domobilu.tools

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.widget.TextView
import java.lang.ref.WeakReference

class ItemLinkTouchMovementMethod private constructor() : LinkMovementMethod() {
    companion object {
        /**
         * A weak reference, so the companion, which lives as long as the class, does not hold a
         * span and its text alive.
         */
        private var pressedSpanRef: WeakReference<PressedSpan>? = null

        @JvmStatic
        val instance = ItemLinkTouchMovementMethod()

        private fun findSpanAt(widget: TextView, buffer: Spannable, event: MotionEvent): PressedSpan? {
            var x = event.x.toInt()
            var y = event.y.toInt()

            // Converts view coordinates to layout coordinates by subtracting padding and adding
            // scroll. Example: x 50 with left padding 10 and scrollX 0 gives 40.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            val pressedSpans = buffer.getSpans(off, off, PressedSpan::class.java)

            if (pressedSpans.isNotEmpty()) {
                val pressSpan = pressedSpans[0]
                val startSpan = buffer.getSpanStart(pressSpan)
                val endSpan = buffer.getSpanEnd(pressSpan)

                // getSpans(off, off) can return a span that only touches off. The inclusive range
                // check still accepts an offset at either end.
                if (off in startSpan..endSpan) {
                    return pressedSpans[0]
                }
            }

            return null
        }
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        when(event.action) {
            ACTION_DOWN -> {
                val touchedSpan = findSpanAt(widget, buffer, event)
                touchedSpan?.run {
                    pressed = true
                    Selection.setSelection(
                        buffer,
                        buffer.getSpanStart(this),
                        buffer.getSpanEnd(this))
                }
                // Cleared when the touch lands outside a span, so a later release cannot click an
                // older span.
                pressedSpanRef = if (touchedSpan != null) WeakReference(touchedSpan) else null
            }
            ACTION_MOVE -> {
                val touchedSpan = findSpanAt(widget, buffer, event)

                val pressedSpan = pressedSpanRef?.get()
                // Acts only while a press is tracked. Once the finger leaves the span the
                // reference is dropped, so moving back onto it does not press it again.
                if (pressedSpanRef != null
                    && touchedSpan != pressedSpan) {

                    pressedSpan?.pressed = false
                    pressedSpanRef = null
                    Selection.removeSelection(buffer)
                }
            }
            else -> {
                val pressedSpan = pressedSpanRef?.get()
                pressedSpan?.run {
                    pressed = false
                    // The superclass gets the event only while a span is still pressed, so a
                    // release after sliding off clicks nothing.
                    super.onTouchEvent(widget, buffer, event)
                }
                pressedSpanRef = null
                Selection.removeSelection(buffer)
            }
        }
        // Every touch event is reported as consumed.
        return true
    }
}
