/*
 * Log entry encoded with kotlinx.serialization, made of a hash, a severity level, a message and an
 * msisdn that defaults to null.
 */
package cz.o2.active.api.payloads

import kotlinx.serialization.Serializable

@Serializable
data class LoggingPayload(
    val hash: String,
    val level: Level,
    val message: String,
    val msisdn: String? = null
) {
    /**
     * The constants are lowercase, and kotlinx.serialization encodes an enum by its constant name
     * unless told otherwise.
     */
    enum class Level {
        debug,
        info,
        warning,
        error,
        critical;
    }
}
