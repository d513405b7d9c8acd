package com.gardenex.kit.common.data.serialization

import kotlinx.serialization.json.Json

/**
 * Defines [Json] instance for serialization.
 */
val json: Lazy<Json> = lazy { json() } // Initialized on first access.

private fun json(): Json = Json {
    // Fields in the payload without a matching property are skipped instead of failing the decode.
    ignoreUnknownKeys = true
    // Properties still at their default value are written out too, so encoded output always
    // contains every field.
    this.encodeDefaults = true
}
