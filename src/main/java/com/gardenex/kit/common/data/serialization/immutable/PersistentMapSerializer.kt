package com.gardenex.kit.common.data.serialization.immutable

import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Defines serializer for [PersistentMap].
 *
 * @param K the type of [PersistentMap] keys to be [Serializer].
 * @param V the type of [PersistentMap] values to be [Serializer].
 */
internal class PersistentMapSerializer<K, V>(
	keySerializer: KSerializer<K>,
	valueSerializer: KSerializer<V>,
) : KSerializer<PersistentMap<K, V>> {

	/**
	 * Decoding produces a plain Map, which toPersistentMap converts. Encoding passes the
	 * PersistentMap through as a Map.
	 */
	private val delegate = DefaultImmutableMapSerializer<K, V, PersistentMap<K, V>>(keySerializer, valueSerializer) { map ->
		map.toPersistentMap()
	}

	/**
	 * The descriptor is taken from the delegate, so the serial form is identical to a plain Map.
	 */
	override val descriptor: SerialDescriptor
		get() = delegate.descriptor

	override fun serialize(encoder: Encoder, value: PersistentMap<K, V>) = delegate.serialize(encoder, value)

	override fun deserialize(decoder: Decoder): PersistentMap<K, V> = delegate.deserialize(decoder)
}
