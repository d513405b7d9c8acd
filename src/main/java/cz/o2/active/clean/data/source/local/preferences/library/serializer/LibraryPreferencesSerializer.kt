/*
 * Converts LibraryPreferences to and from UTF-8 JSON bytes for an AndroidX DataStore, which calls
 * readFrom when loading and writeTo when saving.
 */
package cz.o2.active.clean.data.source.local.preferences.library.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import cz.o2.active.clean.data.source.local.preferences.library.LibraryPreferences
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

object LibraryPreferencesSerializer : Serializer<LibraryPreferences> {
    /**
     * DataStore falls back to this empty instance when no stored file exists yet.
     */
    override val defaultValue: LibraryPreferences = LibraryPreferences()
    override suspend fun readFrom(input: InputStream): LibraryPreferences {
        try {
            // Reads the whole stream into memory and decodes it with the default Json
            // configuration, so unknown keys or malformed text throw.
            return Json.decodeFromString(
                LibraryPreferences.serializer(), input.readBytes().decodeToString()
            )
        } catch (serialization: SerializationException) {
            // The CorruptionException wrapper lets DataStore treat the file as corrupt, for
            // example through a corruption handler, instead of failing with a raw parse error.
            throw CorruptionException("Unable to read LibraryPreferences", serialization)
        }
    }

    override suspend fun writeTo(t: LibraryPreferences, output: OutputStream) {
        // Encodes with the same default Json, so output round-trips through readFrom; the stream
        // is left open.
        output.write(
            Json.encodeToString(LibraryPreferences.serializer(), t).encodeToByteArray()
        )
    }
}
