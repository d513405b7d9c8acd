/*
 * Fades a lazily fetched view as the app bar collapses, from opaque to transparent over two thirds
 * of its scroll range.
 */
package cz.o2.active.widget

import android.view.View
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.math.min

class ViewFader(private val viewProvider: () -> View?) : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(view: AppBarLayout?, verticalOffset: Int) {
        if (view == null) {
            return
        }
        val fadingView = viewProvider()
        // With a range of 300, an offset of -100 gives 0.5, and from -200 on the value is clamped
        // to 0.
        fadingView?.alpha = 1f - min(abs(verticalOffset * 1.5f / view.totalScrollRange), 1f)
    }
}
