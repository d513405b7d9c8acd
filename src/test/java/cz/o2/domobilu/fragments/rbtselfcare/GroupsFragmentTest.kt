package cz.o2.domobilu.fragments.rbtselfcare

import android.os.Looper
import cz.o2.domobilu.R
import cz.o2.domobilu.activities.rbtselfcare.RbtGroupsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInApp
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import cz.o2.domobilu.activities.waitFor

/** Ring-back-tone self-care: RbtGroupsActivity shows GroupsFragment, the signed-in user's caller groups from rbtselfcare/groups. */
@RunWith(RobolectricTestRunner::class)
class GroupsFragmentTest {

    @Test
    fun listsTheUsersCallerGroups() {
        val session = StandInApp.signIn("420777100200")
        for (name in listOf("Rodina", "Kolegové")) {
            val connection = URL(StandInApp.server.baseUrl() + "rbtselfcare/groups?action=create&name="
                + URLEncoder.encode(name, "UTF-8")).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.setRequestProperty("Session", session)
            connection.inputStream.use { it.readBytes() }
        }

        val activity = Robolectric.buildActivity(RbtGroupsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment) as GroupsFragment

        waitFor("the groups") { fragment.items.size >= 2 }

        assertEquals(setOf("Kolegové", "Rodina"), fragment.items.map { it.name }.toSet())
    }
}
