package com.gardenex.tts

import androidx.datastore.core.DataStoreFactory
import com.gardenex.tts.data.repository.TextToSpeechRepositoryImpl
import com.gardenex.tts.data.source.local.preferences.serializer.TextToSpeechPreferencesSerializer
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import com.gardenex.tts.domain.repository.model.TextToSpeechSpeechRate
import com.gardenex.tts.domain.repository.model.TextToSpeechVoiceId
import com.gardenex.tts.domain.repository.model.TextToSpeechVoiceKey
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Read-aloud settings: the speech rate and the chosen voices are kept in the DataStore file and
 * read back by a fresh store, as after a restart.
 */
@RunWith(RobolectricTestRunner::class)
class TextToSpeechSettingsTest {

    private val context = RuntimeEnvironment.getApplication()

    private val file = File(context.filesDir, "text-to-speech/preferences.datastore")

    /**
     * The app's module builds the store with MultiProcessDataStoreFactory, whose native counter
     * library exists only for Android devices; the store here reads and writes the same file with
     * the app's serializer in one process. Each store gets its own scope, so the second one reads
     * the file anew.
     */
    private fun repository(scope: CoroutineScope) = TextToSpeechRepositoryImpl(
        DataStoreFactory.create(TextToSpeechPreferencesSerializer, scope = scope, produceFile = { file })
    )

    @Test
    fun rateAndVoicesAreKept_untouchedSettingsReadAsNormalRateAndNoVoices() = runBlocking {
        val firstScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        val first = repository(firstScope)
        assertEquals(TextToSpeechSpeechRate.RATE_NORMAL, first.loadSettings())
        assertEquals(emptyMap<TextToSpeechVoiceKey, TextToSpeechVoiceId>(), first.refreshVoices())

        first.setSpeechRate(TextToSpeechSpeechRate.RATE_1_3)
        first.saveVoice("engine-cs", "voice-1")
        first.saveVoice("engine-cs", "voice-2")

        firstScope.coroutineContext.job.cancelAndJoin()
        val reread = repository(CoroutineScope(Dispatchers.IO + SupervisorJob()))
        assertEquals(TextToSpeechSpeechRate.RATE_1_3, reread.loadSettings())
        assertEquals(mapOf(TextToSpeechVoiceKey("engine-cs") to TextToSpeechVoiceId("voice-2")), reread.refreshVoices())
    }
}
