/*
 * Checks the SharedPreferences-backed flag: a new data source reports true from observePlaying,
 * setPlaying(false) changes the flow's value at once, and a second data source on the same
 * preferences file reads false, so the value is stored in the file and not only held in memory.
 */
package com.gardenex.kit.media.data.audiobook.local

import android.content.Context
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The player starts closed, and whether the user closed it survives a restart of the app.
 */
@RunWith(RobolectricTestRunner::class)
class AudiobookPlayerMediaKitLocalDataSourceImplTest {

    private val preferences = RuntimeEnvironment.getApplication()
        .getSharedPreferences("player-test", Context.MODE_PRIVATE)

    @Test
    fun closedStateStartsClosedAndIsRemembered() {
        val dataSource = AudiobookPlayerMediaKitLocalDataSourceImpl(preferences)
        assertTrue(dataSource.observePlaying().value)

        dataSource.setPlaying(false)

        assertFalse(dataSource.observePlaying().value)
        assertFalse(AudiobookPlayerMediaKitLocalDataSourceImpl(preferences).observePlaying().value)
    }
}
