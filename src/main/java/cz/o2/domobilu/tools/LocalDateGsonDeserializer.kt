/*
 * A Gson adapter that reads a JSON string with kotlinx-datetime LocalDate.parse. A Kotlin-null
 * element gives null, and a malformed string makes parse throw.
 */
package cz.o2.domobilu.tools

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import kotlinx.datetime.LocalDate
import java.lang.reflect.Type

@Deprecated("")
class LocalDateGsonDeserializer : JsonDeserializer<LocalDate> {
    override fun deserialize(element: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): LocalDate? {
        return element?.let { LocalDate.parse(it.asString) }
    }
}
