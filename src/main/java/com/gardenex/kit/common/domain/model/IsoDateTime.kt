/*
 * Wraps a date-time string without validating it, and serializes as the plain string.
 */
package com.gardenex.kit.common.domain.model

import kotlin.jvm.JvmInline

import kotlinx.serialization.Serializable

@Serializable
@JvmInline
value class IsoDateTime(val value: String)
