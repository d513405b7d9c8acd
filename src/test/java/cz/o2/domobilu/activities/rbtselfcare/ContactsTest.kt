package cz.o2.domobilu.activities.rbtselfcare

import android.os.Looper
import android.view.ContextMenu
import android.view.View
import android.widget.AdapterView
import cz.o2.active.TestApp
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.ScreensClosed
import standin.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem

/**
 * The callers with their own tone or group (Contacts): the numbers of the user's caller groups from
 * the server; a contact opens its detail, and deleting one takes it out of its group on the server.
 */
@RunWith(RobolectricTestRunner::class)
class ContactsTest {

    /** The callers list reads the process-wide models database, where another test's callers would stand. */
    @get:Rule
    val database = TestApp.FreshDatabase()

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun listsTheGroupsCallersAndDeletesOne() {
        val session = signedInOwning("420601003401")
        post(session, "rbtselfcare/groups", "action=create&name=Rodina&number=420602000001")

        val activity = Robolectric.buildActivity(Contacts::class.java).setup().get()
        waitFor("the group's caller") { activity.adapter.items?.map { it.msisdn } == listOf("420602000001") }

        val row = activity.adapter.getView(0, null, activity.gridView)
        row.performClick()
        val detail = shadowOf(activity.application).nextStartedActivity
        assertEquals(ContactDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("420602000001", detail.getStringExtra("msisdn"))

        activity.onContextItemSelected(object : RoboMenuItem(R.id.action_delete_contact) {
            override fun getMenuInfo(): ContextMenu.ContextMenuInfo = AdapterView.AdapterContextMenuInfo(row, 0, 0)
        })
        waitFor("the caller deleted") { activity.adapter.isEmpty }
        val groups = read(session, "rbtselfcare/groups")
        assertTrue(groups, groups.contains("\"numberOfContact\":0"))
    }

    @Test
    fun aUserWithoutCallersSeesTheEmptyNoteOnce() {
        signedInOwning("420601003402")

        val activity = Robolectric.buildActivity(Contacts::class.java).setup().get()
        waitFor("the server's callers read") { activity.loaded && !activity.findViewById<View>(R.id.Progress).isShown }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.adapter.isEmpty)
        assertEquals(1, activity.gridView.headerViewsCount)
    }
}
