/*
 * Seeds server data with signedInOwning and post, then checks GroupDetailActivity in two ways.
 * Reached from RbtGroupsActivity's GroupsFragment, it must list the group's one caller and the
 * tone profile assigned to the group. Opened directly for an empty group, a second read of the
 * callers must leave the footer count unchanged. The group id is parsed from the create answer's
 * group array, and every check first waits for the asynchronous loads.
 */
package cz.o2.domobilu.activities.rbtselfcare

import org.junit.Rule
import android.content.Intent
import android.os.AsyncTask
import android.os.Looper
import android.view.View
import cz.o2.active.TestApp
import cz.o2.domobilu.activities.ScreensClosed
import com.google.gson.JsonParser
import cz.o2.domobilu.R
import standin.waitFor
import cz.o2.domobilu.fragments.rbtselfcare.GroupsFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The user's caller groups (RbtGroupsActivity shows GroupsFragment) as the server has them; one
 * group (GroupDetailActivity), opened from the list: its name, its callers and the tone assigned
 * to the group.
 */
@RunWith(RobolectricTestRunner::class)
class GroupDetailActivityTest {

    @get:Rule
    val screens = ScreensClosed()

    @Test
    fun showsTheGroupsCallersAndTone() {
        val session = signedInOwning("420601003501", "rb1-4001")
        val groups = post(session, "rbtselfcare/groups", "action=create&name=Rodina&number=420602000011")
        // The first element of the answer's group array is the group just made, and its id becomes
        // the profile's callerId below.
        val groupId = JsonParser.parseString(groups).asJsonObject.getAsJsonArray("group")[0].asJsonObject.get("id").asString
        // type=GROUP with that callerId assigns tone rb1-4001, the same id passed to
        // signedInOwning, to the whole group.
        post(session, "rbtselfcare/profiles", "action=create&type=GROUP&callerId=$groupId&melodyId=rb1-4001")

        val list = Robolectric.buildActivity(RbtGroupsActivity::class.java).setup().get()
        // The list lives in the fragment at R.id.fragment; the cast fails the test if anything
        // else is there.
        val fragment = list.supportFragmentManager.findFragmentById(R.id.fragment) as GroupsFragment
        waitFor("the user's groups") { fragment.items.map { it.name } == listOf("Rodina") }
        fragment.adapter.getView(0, null, fragment.listView).performClick()
        // The detail is built from the intent the row click started, so the group id comes from
        // the list itself.
        val intent = shadowOf(list).nextStartedActivity
        assertEquals(GroupDetailActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(GroupDetailActivity::class.java, intent).setup().get()
        // The callers and the profiles load separately, so the wait holds until both adapters have
        // their item.
        waitFor("the group's callers and tone") {
            activity.contactsAdapter.items?.map { it.msisdn } == listOf("420602000011") &&
                activity.profilesAdapter.items?.map { it.rbt.title } == listOf("Ranní rosa")
        }
        assertEquals("Rodina", activity.title.toString())
        // With both lists loaded, the header holds exactly two children.
        assertEquals(2, activity.headerView.childCount)
    }

    @Test
    fun anEmptyGroupListsItsNoCallersRowOnceAfterAReread() {
        val session = signedInOwning("420601003502")
        // Created without a number, the group has no callers.
        val groups = post(session, "rbtselfcare/groups", "action=create&name=Prázdná")
        val groupId = JsonParser.parseString(groups).asJsonObject.getAsJsonArray("group")[0].asJsonObject.get("id").asString
        val intent = Intent(TestApp.app(), GroupDetailActivity::class.java).putExtra("groupId", groupId)

        val activity = Robolectric.buildActivity(GroupDetailActivity::class.java, intent).setup().get()
        // The progress circle turning GONE marks the end of the first read of the callers.
        waitFor("the group's callers") { activity.findViewById<View>(R.id.progress_circle).visibility == View.GONE }
        // The footer count after the first read is the baseline for the reread.
        val footers = activity.gridView.footerViewsCount

        // A contacts update reads the callers again (GroupDetailActivity.loadContacts); the group is still empty.
        val again = activity.AsyncReadContacts()
        // AsyncReadContacts is an inner task of the activity. get() blocks until the background
        // read ends, and idling the main looper then runs its result on the main thread.
        again.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get()
        shadowOf(Looper.getMainLooper()).idle()
        // The count must be unchanged: rereading an empty group must not add a second no-callers
        // footer.
        assertEquals(footers, activity.gridView.footerViewsCount)
    }
}
