/*
 * Reads the Cast options provider's class name from the application's manifest metadata, creates
 * it by reflection and checks the receiver id, media-session and session-resume settings it
 * returns.
 */
package com.gardenex.audiobooks.player

import android.content.pm.PackageManager
import com.google.android.gms.cast.framework.OptionsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Casting: the Cast framework finds the app's options provider through the manifest and gets the
 * receiver to talk to from it.
 */
@RunWith(RobolectricTestRunner::class)
class AudiobookCastOptionsTest {

    @Test
    fun manifestNamesTheOptionsProvider_whichAsksForTheDefaultReceiverWithoutCastsOwnSession() {
        val context = RuntimeEnvironment.getApplication()
        // Metadata is only filled in when GET_META_DATA is passed; without it the bundle would be
        // null.
        val metaData = context.packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData
        val providerName = metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME")

        // The provider is created through its public no-argument constructor, so a provider
        // without one fails here.
        val options = (Class.forName(providerName!!).getDeclaredConstructor().newInstance() as OptionsProvider)
            .getCastOptions(context)

        assertEquals("CC1AD845", options.receiverApplicationId)
        assertFalse(options.castMediaOptions!!.mediaSessionEnabled)
        assertTrue(options.resumeSavedSession)
    }
}
