package com.gardenex.kit.common.data.serialization.immutable

import kotlinx.collections.immutable.ImmutableCollection
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Defines serializer for [ImmutableList] or [ImmutableSet].
 *
 * @param T the type of [ImmutableCollection] elements to be [Serializer].
 * @param C the type of inherited [ImmutableCollection].
 */
internal class DefaultImmutableCollectionSerializer<T, C : ImmutableCollection<T>> : KSerializer<C> {

    override val descriptor: SerialDescriptor
        get() = throw NullPointerException()

    override fun serialize(encoder: Encoder, value: C) {
        value.toList()
        throw NullPointerException()
    }

    override fun deserialize(decoder: Decoder): C = throw NullPointerException()
}
