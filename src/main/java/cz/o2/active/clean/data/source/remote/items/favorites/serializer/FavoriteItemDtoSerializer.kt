/*
 * Reads one favorite entry from a JSON object by walking the raw JSON tree instead of decoding
 * field by field, so it only works with a JSON decoder. It takes an integer id, picks one nested
 * item object by its key and converts that object through Tools.fromJson into the matching entity
 * class. It then parses addedTime as an Instant and builds a FavoriteItemDto from the three
 * values. Encoding is not supported.
 */
package cz.o2.active.clean.data.source.remote.items.favorites.serializer

import cz.o2.active.clean.data.source.remote.items.common.model.ItemDto
import cz.o2.active.clean.data.source.remote.items.favorites.model.response.FavoriteItemDto
import cz.o2.active.entities.Audiobook
import cz.o2.active.entities.Book
import cz.o2.active.entities.Item
import cz.o2.active.entities.Magazine
import cz.o2.active.entities.Rbt
import cz.o2.domobilu.tools.Tools
import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

@Deprecated("")
object FavoriteItemDtoSerializer : KSerializer<FavoriteItemDto> {

    /**
     * The descriptor declares no elements; deserialize never reads it and works on the JSON tree
     * directly.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("cz.o2.active.clean.data.source.remote.favorites.model.response.FavoriteItemDto") {
        }

    override fun deserialize(decoder: Decoder): FavoriteItemDto {
        // Both casts throw ClassCastException if the decoder is not a JsonDecoder or the value is
        // not an object, for example a JSON array.
        val jsonObject = (decoder as JsonDecoder).decodeJsonElement() as JsonObject

        // A missing id, a JSON null or a value that is not an integer, such as "abc" or 1.5, all
        // end in IllegalStateException from error.
        val id = jsonObject["id"]?.jsonPrimitive?.intOrNull ?: error("FavoriteItem id is null")

        val type = ItemDto.Type.BOOK // unused

        // Branch order sets precedence: if several keys are present, rbt wins, then book, then
        // magazine, then audiobook. The chosen element is re-encoded to JSON text for
        // Tools.fromJson.
        val item: Item = when {
            jsonObject.containsKey("rbt") -> Tools.fromJson(jsonObject["rbt"].toString(), Rbt::class.java, false)
            jsonObject.containsKey("book") -> Tools.fromJson(jsonObject["book"].toString(), Book::class.java, false)
            jsonObject.containsKey("magazine") -> Tools.fromJson(jsonObject["magazine"].toString(), Magazine::class.java, false)
            jsonObject.containsKey("audiobook") -> Tools.fromJson(jsonObject["audiobook"].toString(), Audiobook::class.java, false)
            else -> error("Unsupported item type")
        }

        // runCatching turns a string that is not a valid ISO-8601 instant, such as "yesterday",
        // into null, so it raises the same error as a missing field.
        val addedTime = jsonObject["addedTime"]?.jsonPrimitive?.contentOrNull?.let { runCatching { Instant.parse(it) }.getOrNull() } ?: error("FavoriteItem addedTime is null")

        return FavoriteItemDto(id, addedTime, item)
    }

    override fun serialize(encoder: Encoder, value: FavoriteItemDto) {
        // Any attempt to encode throws IllegalStateException.
        error("Only deserialization is supported")
    }

}
