package com.gardenex.kit.common.data.serialization.immutable

import kotlinx.collections.immutable.ImmutableSet
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Defines serializer for [ImmutableSet].
 *
 * @param T the type of [ImmutableSet] elements to be [Serializer].
 */
class ImmutableSetSerializer<T> : KSerializer<ImmutableSet<T>> {

	override val descriptor: SerialDescriptor
		get() = throw NullPointerException()

	override fun serialize(encoder: Encoder, value: ImmutableSet<T>) = throw NullPointerException()

	override fun deserialize(decoder: Decoder): ImmutableSet<T> = throw NullPointerException()
}
