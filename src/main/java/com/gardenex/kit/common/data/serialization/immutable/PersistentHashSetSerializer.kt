/*
 * Declares a KSerializer for PersistentSet whose descriptor, serialize and deserialize each throw
 * NullPointerException when called.
 */
package com.gardenex.kit.common.data.serialization.immutable

import kotlinx.collections.immutable.PersistentSet
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Defines serializer for [PersistentHashSet].
 *
 * @param T the type of [PersistentHashSet] elements to be [Serializer].
 */
class PersistentHashSetSerializer<T> : KSerializer<PersistentSet<T>> {

	/**
	 * A getter, so the exception is thrown on every access rather than when the object is created.
	 */
	override val descriptor: SerialDescriptor
		get() = throw NullPointerException()

	override fun serialize(encoder: Encoder, value: PersistentSet<T>) = throw NullPointerException()

	override fun deserialize(decoder: Decoder): PersistentSet<T> = throw NullPointerException()
}
