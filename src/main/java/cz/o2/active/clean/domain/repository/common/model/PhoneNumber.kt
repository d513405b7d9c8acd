/*
 * Wraps a phone number string in a serializable inline value class with no validation.
 */
package cz.o2.active.clean.domain.repository.common.model

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class PhoneNumber(val value: String)
