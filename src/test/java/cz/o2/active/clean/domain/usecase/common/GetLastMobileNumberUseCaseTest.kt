/*
 * Checks which stored number GetLastMobileNumberUseCase returns from the app's package-named
 * shared preferences: none at first, then lastUserMsisdn, then lastOtpMsisdn once both keys hold a
 * value.
 */
package cz.o2.active.clean.domain.usecase.common

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The feedback form starts with the mobile number the user signed in with.
 */
@RunWith(RobolectricTestRunner::class)
class GetLastMobileNumberUseCaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val useCase = GetLastMobileNumberUseCase(context)

    @Test
    fun numberUsedForTheSignInCodeWinsOverTheUsersNumber() {
        // A fresh Robolectric application starts with empty preferences, so the call yields null.
        assertNull(useCase())

        val preferences = context.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
        // commit() rather than apply() writes synchronously, so the next call already reads the
        // value.
        preferences.edit().putString("lastUserMsisdn", "601234567").commit()
        assertEquals("601234567", useCase())

        preferences.edit().putString("lastOtpMsisdn", "777888999").commit()
        assertEquals("777888999", useCase())
    }
}
