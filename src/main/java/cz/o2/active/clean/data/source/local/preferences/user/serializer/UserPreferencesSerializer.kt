/*
 * Stores `UserPreferences` for DataStore as UTF-8 JSON text. It decodes on read and encodes on
 * write with the generated serializer.
 */
package cz.o2.active.clean.data.source.local.preferences.user.serializer

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import cz.o2.active.clean.data.source.local.preferences.user.UserPreferences
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

object UserPreferencesSerializer : Serializer<UserPreferences> {
    val defaultPreferences = UserPreferences()

    override val defaultValue: UserPreferences = defaultPreferences

    override suspend fun readFrom(input: InputStream): UserPreferences {
        try {
            // The whole stream is read into memory as one string before decoding.
            return Json.decodeFromString(
                UserPreferences.serializer(),
                input.readBytes().decodeToString()
            )
        } catch (e: SerializationException) {
            // Wrapping the error in `CorruptionException` lets DataStore apply its corruption
            // handling rather than just failing the read.
            throw CorruptionException("Unable to read UserPreferences", e)
        }
    }

    /**
     * Writes the complete JSON document each time, with no incremental update.
     */
    override suspend fun writeTo(t: UserPreferences, output: OutputStream) {
        output.write(
            Json.encodeToString(UserPreferences.serializer(), t)
                .encodeToByteArray()
        )
    }
}
