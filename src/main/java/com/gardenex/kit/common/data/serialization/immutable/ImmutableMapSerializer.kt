package com.gardenex.kit.common.data.serialization.immutable

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Defines serializer for [ImmutableMap].
 *
 * @param K the type of [ImmutableMap] keys to be [Serializer].
 * @param V the type of [ImmutableMap] values to be [Serializer].
 */
class ImmutableMapSerializer<K, V> : KSerializer<ImmutableMap<K, V>> {

	override val descriptor: SerialDescriptor
		get() = throw NullPointerException()

	override fun serialize(encoder: Encoder, value: ImmutableMap<K, V>) = throw NullPointerException()

	override fun deserialize(decoder: Decoder): ImmutableMap<K, V> = throw NullPointerException()
}
