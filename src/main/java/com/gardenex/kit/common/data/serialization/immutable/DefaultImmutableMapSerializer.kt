package com.gardenex.kit.common.data.serialization.immutable

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Defines serializer for [ImmutableMap].
 *
 * @param K the type of [ImmutableMap] keys to be [Serializer].
 * @param V the type of [ImmutableMap] values to be [Serializer].
 * @param M the type of inherited [ImmutableMap].
 *
 * @property transform converts the deserialized [Map] to [M].
 * @property mapSerializer instance of [MapSerializer] delegate for this class.
 */
internal class DefaultImmutableMapSerializer<K, V, M : ImmutableMap<K, V>>(
	keySerializer: KSerializer<K>,
	valueSerializer: KSerializer<V>,
	private val transform: (Map<K, V>) -> M,
) : KSerializer<M> {

	/**
	 * All encoding and decoding is delegated to the standard Map serializer, so the wire format
	 * matches a plain Map.
	 */
	private val mapSerializer = MapSerializer(keySerializer, valueSerializer)

	/**
	 * The descriptor is shared with the delegate, so formats treat this type exactly like a Map.
	 */
	override val descriptor: SerialDescriptor = mapSerializer.descriptor

	override fun serialize(encoder: Encoder, value: M) {
		// The immutable map is copied into a plain Map, the input type MapSerializer expects.
		val map = value.toMap()

		mapSerializer.serialize(encoder, map)
	}

	/**
	 * The map is decoded as a plain Map first and only then converted to M by transform.
	 */
	override fun deserialize(decoder: Decoder): M {
		val map = mapSerializer.deserialize(decoder)

		return transform(map)
	}
}
