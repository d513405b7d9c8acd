package com.gardenex.kit.common.data.serialization.immutable

import kotlinx.collections.immutable.ImmutableList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Defines serializer for [ImmutableList].
 *
 * @param T the type of [ImmutableList] elements to be [Serializer].
 */
class ImmutableListSerializer<T> : KSerializer<ImmutableList<T>> {

	override val descriptor: SerialDescriptor
		get() = throw NullPointerException()

	override fun serialize(encoder: Encoder, value: ImmutableList<T>) = throw NullPointerException()

	override fun deserialize(decoder: Decoder): ImmutableList<T> = throw NullPointerException()
}
