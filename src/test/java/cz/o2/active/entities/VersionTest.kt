package cz.o2.active.entities

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The forced-update prompt names the new version from the server's version number.
 */
class VersionTest {

    @Test
    fun numberReadsAsMajorMinorPatch() {
        val version = Gson().fromJson("""{"android": 10203000, "title": "Update"}""", Version::class.java)

        assertEquals("1.2.3", version.name)
        assertEquals("Update", version.title)
    }
}
