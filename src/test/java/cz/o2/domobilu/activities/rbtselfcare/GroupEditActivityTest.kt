/*
 * Seeds one group named Rodina, opens RbtGroupsActivity, waits for its fragment to list the group
 * and follows the newGroup item into GroupEditActivity. Saving the same name must show the
 * group_name_duplicate toast and keep the screen open. Saving a new name must finish the screen,
 * start GroupAddContacts with that name and leave the group on the server.
 */
package cz.o2.domobilu.activities.rbtselfcare

import org.junit.Rule
import cz.o2.domobilu.activities.ScreensClosed
import android.widget.EditText
import cz.o2.domobilu.R
import standin.waitFor
import cz.o2.domobilu.fragments.rbtselfcare.GroupsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * A new caller group (GroupEditActivity), from the groups list's "new group" action: a name the
 * user already has is refused on the spot; a new one is created on the server and the group opens
 * for adding its callers.
 */
@RunWith(RobolectricTestRunner::class)
class GroupEditActivityTest {

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun createsTheGroupAndRefusesADuplicateName() {
        val session = signedInOwning("420601003701")
        // This create passes its parameters in the query string rather than in a body.
        post(session, "rbtselfcare/groups?action=create&name=Rodina")
        val list = Robolectric.buildActivity(RbtGroupsActivity::class.java).setup().get()
        val fragment = list.supportFragmentManager.findFragmentById(R.id.fragment) as GroupsFragment
        // Waiting for exactly one item makes sure the seeded group is loaded before the new-group
        // screen opens.
        waitFor("the groups") { fragment.items.size == 1 }

        shadowOf(list).clickMenuItem(R.id.newGroup)
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(GroupEditActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(GroupEditActivity::class.java, intent).setup().get()
        val name = activity.findViewById<EditText>(R.id.group_edit_group_name)

        name.setText("Rodina")
        shadowOf(activity).clickMenuItem(R.id.save)
        // The duplicate is reported straight after the click, with no wait, and the screen stays
        // open.
        assertEquals(activity.getString(R.string.group_name_duplicate), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        name.setText("Kolegové")
        shadowOf(activity).clickMenuItem(R.id.save)
        // The screen finishes once the create completes; only then is the next intent read.
        waitFor("the group created") { activity.isFinishing }
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(GroupAddContacts::class.java.name, next.component!!.className)
        // The new name is passed on as the groupName extra.
        assertEquals("Kolegové", next.getStringExtra("groupName"))
        val groups = read(session, "rbtselfcare/groups")
        // The new name must also appear in the server's groups answer.
        assertTrue(groups, groups.contains("Kolegové"))
    }
}
