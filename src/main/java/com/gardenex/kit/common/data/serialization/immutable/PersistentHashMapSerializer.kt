package com.gardenex.kit.common.data.serialization.immutable

import kotlinx.collections.immutable.PersistentMap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Defines serializer for [PersistentHashMap].
 *
 * @param K the type of [PersistentHashMap] keys to be [Serializer].
 * @param V the type of [PersistentHashMap] values to be [Serializer].
 */
class PersistentHashMapSerializer<K, V> : KSerializer<PersistentMap<K, V>> {

	override val descriptor: SerialDescriptor
		get() = throw NullPointerException()

	override fun serialize(encoder: Encoder, value: PersistentMap<K, V>) = throw NullPointerException()

	override fun deserialize(decoder: Decoder): PersistentMap<K, V> = throw NullPointerException()
}
