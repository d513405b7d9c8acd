/*
 * Converts TextToSpeechPreferences to and from UTF-8 JSON bytes for a DataStore. Input that cannot
 * be decoded is reported as corruption, so the store's corruption handler takes over instead of
 * the read failing.
 */
package com.gardenex.tts.data.source.local.preferences.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.gardenex.tts.data.source.local.preferences.TextToSpeechPreferences
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

internal object TextToSpeechPreferencesSerializer: Serializer<TextToSpeechPreferences> {

    /**
     * Returned by DataStore while no file exists yet.
     */
    override val defaultValue: TextToSpeechPreferences = TextToSpeechPreferences()

    override suspend fun readFrom(input: InputStream): TextToSpeechPreferences {
        try {
            // Reads the whole stream into memory before decoding. The default Json setup rejects
            // unknown keys and malformed text, and both end in the catch below.
            return Json.decodeFromString(
                deserializer = TextToSpeechPreferences.serializer(),
                string = input.readBytes().decodeToString(),
            )
        }
        catch (e: SerializationException) {
            // DataStore passes only CorruptionException to its corruption handler. Other
            // exceptions, such as an IOException from the stream, propagate unchanged.
            throw CorruptionException("Unable to read TextToSpeechPreferences", e)
        }
    }

    override suspend fun writeTo(t: TextToSpeechPreferences, output: OutputStream) {
        // Uses the same default Json as readFrom, so anything written here decodes back to an
        // equal value.
        output.write(
            Json.encodeToString(
                serializer = TextToSpeechPreferences.serializer(),
                value = t,
            ).encodeToByteArray()
        )
    }
}
