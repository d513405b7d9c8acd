/*
 * Turns a JSON object into one of four item entities, picked by its "type" string, through a
 * one-way kotlinx serializer. deserialize reads the whole element and passes it back out as text
 * to Tools.fromJson with the matching class. Encoding always throws.
 */
package cz.o2.active.clean.data.source.remote.items.common.serializer

import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Book
import cz.o2.active.entities.Item
import cz.o2.active.entities.Magazine
import cz.o2.active.entities.Rbt
import cz.o2.domobilu.tools.Tools
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Deserializes [Item] subtypes, picking the concrete class from the JSON "type" field.
 *
 * Serialization is not supported.
 */
@Deprecated("")
object ItemDtoSerializer : KSerializer<Item> {

    /**
     * The descriptor names the base class but lists no elements, so it describes no field layout.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("cz.o2.active.entities.Item")

    private fun notSupported(): Nothing
        = throw IllegalStateException("Only deserialization is currently supported")

    /**
     * Declared to return Nothing because every call ends in the exception from notSupported.
     */
    override fun serialize(encoder: Encoder, value: Item): Nothing {
        notSupported()
    }

    /**
     * Throws for item types that aren't supported.
     */
    override fun deserialize(decoder: Decoder): Item {
        // The casts need a JSON-backed decoder and an object element, so any other input fails
        // with a cast exception here.
        val element = (decoder as JsonDecoder).decodeJsonElement() as JsonObject
        val type = (element["type"] as JsonPrimitive).content

        // Matching is exact and case-sensitive, so "Book" falls to else, where error throws
        // IllegalStateException.
        return when (type) {
            "rbt" -> Tools.fromJson(element.toString(), Rbt::class.java, false) as Item
            "book" -> Tools.fromJson(element.toString(), Book::class.java, false) as Item
            "magazine" -> Tools.fromJson(element.toString(), Magazine::class.java, false) as Item
            "audiobook" -> Tools.fromJson(element.toString(), Audiobook::class.java, false) as Item
            else -> error("Unsupported item type: ${(element["type"] as JsonPrimitive).content}")
        }
    }
}
