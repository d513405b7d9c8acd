/*
 * Creates a caller group with one number on the server through a raw form POST, then follows the
 * app's own path. The Contacts list loads that caller, and a click on its row starts
 * ContactDetailActivity. The detail's group button then starts GroupDetailActivity with the
 * group's id. Each step waits with waitFor for the asynchronous load it depends on, and the
 * FreshDatabase rule keeps callers saved by other tests out of the list.
 */
package cz.o2.domobilu.activities.rbtselfcare

import android.view.View
import android.widget.Button
import cz.o2.active.TestApp
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.ScreensClosed
import standin.waitFor
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInApp
import java.net.HttpURLConnection
import java.net.URL

/**
 * A caller's detail (ContactDetailActivity) as the callers list opens it: the caller of a group shows
 * the group's tone section, whose button opens the group.
 */
@RunWith(RobolectricTestRunner::class)
class ContactDetailActivityTest {

    @get:Rule
    val screens = ScreensClosed()

    /** The callers list reads the process-wide models database, where another test's callers would stand. */
    @get:Rule
    val database = TestApp.FreshDatabase()

    @Test
    fun aGroupsCallerShowsTheGroupAndOpensIt() {
        TestApp.app()
        val session = StandInApp.signIn("420601003411")
        (URL(StandInApp.server.baseUrl() + "rbtselfcare/groups").openConnection() as HttpURLConnection).apply {
            // The session goes in the Session header and the body is urlencoded. Reading the
            // response stream afterwards makes HttpURLConnection complete the request before any
            // screen is built.
            requestMethod = "POST"
            doOutput = true
            setRequestProperty("Session", session)
            setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            outputStream.use { it.write("action=create&name=Sousedi&number=420602000011".toByteArray()) }
        }.inputStream.use { it.readBytes() }
        val contacts = Robolectric.buildActivity(Contacts::class.java).setup().get()
        // The whole list of msisdns is compared, so the wait also keeps failing while any other
        // caller is listed.
        waitFor("the group's caller") { contacts.adapter.items?.map { it.msisdn } == listOf("420602000011") }
        // getView builds the row for position 0 outside any layout, and clicking it runs the row's
        // listener.
        contacts.adapter.getView(0, null, contacts.gridView).performClick()

        // The detail is built from the intent the row actually started, so it gets the extras the
        // list sends.
        val activity = Robolectric.buildActivity(ContactDetailActivity::class.java, shadowOf(contacts.application).nextStartedActivity)
            .setup().get()
        waitFor("the caller's group") { activity.contact != null }

        // Once contact is set, the progress view must be gone and the group section shown.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.Progress).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ContactGroupLayout).visibility)
        val button = activity.findViewById<Button>(R.id.AddProfileToContactGroupButton)
        // The button text ends with Sousedi, the name the group was created with above.
        assertEquals("Melodie skupiny Sousedi", button.text.toString())
        button.performClick()
        val group = shadowOf(activity).nextStartedActivity
        assertEquals(GroupDetailActivity::class.java.name, group.component!!.className)
        // The groupId extra must equal the id of the group the loaded contact belongs to.
        assertEquals(activity.contact.contactsGroup.id, group.getStringExtra("groupId"))
    }
}
