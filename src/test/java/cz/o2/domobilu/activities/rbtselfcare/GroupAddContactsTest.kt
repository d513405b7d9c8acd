/*
 * Creates a group holding one caller through a form POST, takes the new group's id from the JSON
 * answer and opens GroupAddContacts for it. A contact written straight into the adapter's checked
 * map is what the toolbar's save action sends. The test waits for the screen to finish, then reads
 * the groups back from the server and looks for the added number.
 */
package cz.o2.domobilu.activities.rbtselfcare

import android.content.Intent
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import cz.o2.active.TestApp
import cz.o2.active.entities.Contact
import cz.o2.domobilu.R
import standin.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInApp
import java.net.HttpURLConnection
import java.net.URL

/**
 * Adding callers to a group (GroupAddContacts, as the group's detail opens it): the grid's header,
 * and the chosen contact saved from the toolbar reaches the group on the server.
 */
@RunWith(RobolectricTestRunner::class)
class GroupAddContactsTest {

    /** The group written to the process-wide models database stays out of the next test's lists. */
    @get:Rule
    val database = TestApp.FreshDatabase()

    @Test
    fun theChosenContactIsAddedToTheGroup() {
        val app = TestApp.app()
        val session = StandInApp.signIn("420601003421")
        // Reading the answer stream completes the POST and yields the JSON text that the id is
        // taken from.
        val created = (URL(StandInApp.server.baseUrl() + "rbtselfcare/groups").openConnection() as HttpURLConnection).apply {
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Session", session)
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write("action=create&name=Kamaradi&number=420602000021".toByteArray()) }
        }.inputStream.use { String(it.readBytes()) }
        // Takes the first "id":"..." value in the answer as the group's id; !! fails the test if
        // there is none.
        val groupId = Regex("\"id\":\"([^\"]+)\"").find(created)!!.groupValues[1]

        val intent = Intent(app, GroupAddContacts::class.java).putExtra("groupId", groupId)
        val activity = Robolectric.buildActivity(GroupAddContacts::class.java, intent).setup().get()
        // The grid's header must be a TextView showing R.string.action_rbt_add_contacts.
        assertEquals(app.getString(R.string.action_rbt_add_contacts), (activity.headerView as TextView).text.toString())

        // checkedItems is keyed by Long. Key 1L and the contact's fields are set directly, with no
        // row click.
        activity.contactsAdapter.checkedItems[1L] = Contact("420602000022", "Petr", 2)
        // performIdentifierAction returns true only if save_contacts is handled.
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.save_contacts, 0))

        // The server is read only after the screen finishes, when the save has completed.
        waitFor("the contact added") { activity.isFinishing }
        // A plain GET carrying the same Session header returns the user's groups.
        val groups = URL(StandInApp.server.baseUrl() + "rbtselfcare/groups").openConnection().apply {
            setRequestProperty("Session", session)
        }.getInputStream().use { String(it.readBytes()) }
        assertTrue(groups, groups.contains("420602000022"))
    }
}
