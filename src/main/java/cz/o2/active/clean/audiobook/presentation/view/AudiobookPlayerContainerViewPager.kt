package cz.o2.active.clean.audiobook.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.gardenex.audiobooks.player.presentation.view.control.AudiobookPlayerControlView

class AudiobookPlayerContainerViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    // The control view consumes its own horizontal drags, so the pager must not take them over.
    override fun canScroll(view: View, checkV: Boolean, dx: Int, x: Int, y: Int): Boolean {
        // Returning true tells ViewPager this child scrolls by itself, so drags on it are never
        // stolen; the pager itself still uses the default check.
        if (view != this && view is AudiobookPlayerControlView) {
            return true
        }
        return super.canScroll(view, checkV, dx, x, y)
    }

}
