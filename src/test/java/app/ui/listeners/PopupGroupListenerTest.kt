/*
 * Shows the media list's group-and-sort popup over a Robolectric activity, clicks the by-author
 * option and checks that the grouping callback got exactly that value and that the popup was
 * dismissed. The first callback passed to the popup is left empty, so only grouping choices are
 * recorded.
 */
package app.ui.listeners

import android.app.Activity
import android.view.View
import cz.o2.active.R
import cz.o2.active.clean.domain.repository.medialist.model.MediaListSortOrder
import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType
import cz.o2.active.clean.presentation.medialist.popup.MediaListGroupSortItemsPopupWindow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The library lists' sort popup: choosing a grouping reports it to the list and closes the popup. */
@RunWith(RobolectricTestRunner::class)
class PopupGroupListenerTest {

    @Test
    fun choosingAGroupingReportsItAndClosesThePopup() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The anchor is set as the activity's content so it is attached to a window before the
        // popup is shown from it.
        val anchor = View(activity).also { activity.setContentView(it) }
        val chosen = mutableListOf<MediaListGroupType>()
        val popup = MediaListGroupSortItemsPopupWindow(anchor, MediaListSortOrder.LAST_DESC, MediaListGroupType.NONE, {}, { chosen += it })
        popup.show()
        // The window is kept here because the popup's own reference is expected to become null
        // once an option is chosen.
        val window = popup.popupWindow!!

        window.contentView.findViewById<View>(R.id.radio_By_Author).performClick()

        assertEquals(listOf(MediaListGroupType.BY_AUTHOR), chosen)
        assertFalse(window.isShowing)
        assertNull(popup.popupWindow)
    }
}
