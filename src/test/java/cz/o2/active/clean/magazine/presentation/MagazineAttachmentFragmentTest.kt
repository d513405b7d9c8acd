/*
 * Opens MagazineDetailActivity for an issue and waits for the full item and a one-row attachment
 * list. It clicks that row and reads the recorded start intent from the activity's shadow. After
 * checking the target class and the extras, it builds MagazineAttachmentDetailActivity from that
 * same intent and waits for the attachment's title to show.
 */
package cz.o2.active.clean.magazine.presentation

import androidx.recyclerview.widget.RecyclerView
import cz.o2.active.TestApp
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.MagazineAttachmentDetailActivity
import cz.o2.domobilu.activities.MagazineDetailActivity
import cz.o2.domobilu.activities.ScreensClosed
import cz.o2.domobilu.activities.textViews
import standin.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInApp

/**
 * A magazine's attachment: the magazine detail lists it, and a click opens its own detail
 * (MagazineAttachmentFragment in MagazineAttachmentDetailActivity) with the attachment's title.
 */
@RunWith(RobolectricTestRunner::class)
class MagazineAttachmentFragmentTest {

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun theDetailListsTheAttachmentAndAClickOpensIt() {
        val app = TestApp.app()
        StandInApp.server
        val activity = Robolectric.buildActivity(MagazineDetailActivity::class.java, MagazineDetailActivity.createIntent(app, "mg1-3001"))
            .setup().get()
        // Waits for isFull rather than any item, so the attachment list is read only once the item
        // reports itself full.
        waitFor("the issue from the API") { activity.itemProvider?.item?.isFull == true }
        val attachments = (activity.itemProvider as MagazineDetailFragment).requireView()
            .findViewById<RecyclerView>(R.id.recycler_view)
        // Exactly one child, so getChildAt(0) below is the attachment's row.
        waitFor("the attachment") { attachments.isShown && attachments.childCount == 1 }

        attachments.getChildAt(0).performClick()

        // Robolectric records the started activity instead of launching it; the recorded intent is
        // built by hand below.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MagazineAttachmentDetailActivity::class.java.name, intent.component?.className)
        // Both ids are compared as one pair: the attachment's own id under itemId and its
        // magazine's id under parentId.
        assertEquals("mg1-3001-a1" to "mg1-3001", intent.getStringExtra("itemId") to intent.getStringExtra("parentId"))
        val attachment = Robolectric.buildActivity(MagazineAttachmentDetailActivity::class.java, intent).setup().get()
        val fragment = attachment.itemProvider as MagazineAttachmentFragment
        waitFor("the attachment's title") { fragment.requireView().textViews().any { it.isShown && it.text.toString() == "Zahradní kalendář (příloha)" } }
    }
}
