/*
 * Drives MyRbtsActivity against the test server. A user owns two tones, and one is made the
 * default through a direct POST. The test then checks that the first tab lists only the tone in
 * use and the second tab only the unused one. Next it gives up the unused tone through the row's
 * context menu and confirmation dialog. Last, it reads the server's list to confirm the tone is
 * gone. The steps must run in this order, since each waitFor relies on the adapter state the step
 * before left behind.
 */
package cz.o2.domobilu.activities.rbtselfcare

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import android.content.DialogInterface
import android.view.ContextMenu
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import cz.o2.domobilu.R
import standin.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

/**
 * My ring-back tones (MyRbtsActivity): the owned tones from the server, the ones callers hear on
 * the first tab (each row with room for its title) and the unused ones on the second; giving a
 * tone up removes it on the server.
 */
@RunWith(RobolectricTestRunner::class)
class MyRbtsActivityTest {

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun listsTheTonesByUseAndGivesOneUp() {
        val session = signedInOwning("420601003101", "rb1-4001", "rb1-4002")
        // Creating a DEFAULT profile for rb1-4001 before the screen opens is what splits the two
        // owned tones: rb1-4001 counts as in use and rb1-4002 as unused.
        post(session, "rbtselfcare/profiles?action=create&type=DEFAULT&callerId=all&melodyId=rb1-4001")

        val activity = Robolectric.buildActivity(MyRbtsActivity::class.java).setup().get()
        waitFor("the tones in use") { activity.adapter.items?.map { it.title } == listOf("Ranní rosa") }

        val shown = activity.adapter.getView(0, null, activity.gridView)
        // The row is laid out at a fixed 320 px width with unbounded height, so a zero title width
        // below means the title was squeezed out, not left unmeasured.
        shown.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        shown.layout(0, 0, 320, shown.measuredHeight)
        assertTrue("the tone's title has room", shown.findViewById<View>(R.id.titleTextView).width > 0)

        activity.binding.tabLayout.getTabAt(1)!!.select()
        waitFor("the unused tones") { activity.adapter.items?.map { it.title } == listOf("Šumění lesa") }

        val row = activity.adapter.getView(0, null, activity.gridView)
        // Overriding getMenuInfo hands the activity position 0 of the unused tab, which is the
        // info a long press on that row would supply.
        val item = object : RoboMenuItem(R.id.rbt_selfcare_delete_rbt) {
            override fun getMenuInfo(): ContextMenu.ContextMenuInfo = AdapterView.AdapterContextMenuInfo(row, 0, 0)
        }
        activity.onContextItemSelected(item)
        waitFor("the confirmation") { activity.supportFragmentManager.findFragmentByTag("delete_rbt_question") != null }
        val dialog = (activity.supportFragmentManager.findFragmentByTag("delete_rbt_question") as DialogFragment).dialog as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitFor("the tone given up") { activity.adapter.items.isEmpty() }
        assertEquals(activity.getString(R.string.rbt_selfcare_delete_rbt_success), ShadowToast.getTextOfLatestToast())
        // Reading the server's list shows the removal reached the server, not only the adapter.
        val owned = read(session, "rbtselfcare/list")
        assertFalse(owned.contains("rb1-4002"))
    }
}
