package cz.o2.active.clean.data.session

import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The first-session flag that the request headers and the storage migration read.
 */
@RunWith(RobolectricTestRunner::class)
class SessionRepositoryImplTest {

    @Test
    fun onlyTheFirstSessionAfterInstallIsReported() {
        val context = RuntimeEnvironment.getApplication()
        // a fresh install: the application's own start has already read (and stored) the flag
        context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE).edit().clear().commit()

        assertTrue(SessionRepositoryImpl(context).isFirstSession())
        assertFalse(SessionRepositoryImpl(context).isFirstSession())
    }
}
