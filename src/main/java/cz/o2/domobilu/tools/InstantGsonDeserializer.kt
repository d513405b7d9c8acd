/*
 * A Gson adapter that reads a JSON string with kotlinx-datetime Instant.parse. A Kotlin-null
 * element gives null, and a malformed string makes parse throw.
 */
package cz.o2.domobilu.tools

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import kotlinx.datetime.Instant
import java.lang.reflect.Type

@Deprecated("")
class InstantGsonDeserializer : JsonDeserializer<Instant> {
    override fun deserialize(element: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Instant? {
        return element?.let { Instant.parse(it.asString) }
    }
}
