/*
 * Declares a KSerializer for PersistentList whose descriptor, serialize and deserialize each throw
 * NullPointerException when called.
 */
package com.gardenex.kit.common.data.serialization.immutable

import kotlinx.collections.immutable.PersistentList
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Defines serializer for [PersistentList].
 *
 * @param T the type of [PersistentList] elements to be [Serializer].
 */
class PersistentListSerializer<T> : KSerializer<PersistentList<T>> {

	/**
	 * A getter, so the exception is thrown on every access rather than when the object is created.
	 */
	override val descriptor: SerialDescriptor
		get() = throw NullPointerException()

	override fun serialize(encoder: Encoder, value: PersistentList<T>) = throw NullPointerException()

	override fun deserialize(decoder: Decoder): PersistentList<T> = throw NullPointerException()
}
