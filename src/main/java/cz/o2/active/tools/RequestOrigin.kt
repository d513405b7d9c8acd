/*
 * Parses a header value made of an instance id, a dot and a Base64 checksum into a RequestOrigin
 * whose checksum is a decimal number string. The checksum bytes are unmasked with a SHA-256 hash
 * of the salted instance id. A value that is null, has no dot, has bad Base64, or meets a runtime
 * without SHA-256 yields null.
 */
package cz.o2.active.tools

import android.util.Base64
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.experimental.xor
import kotlin.jvm.JvmStatic
import timber.log.Timber

@Suppress("ktlint:standard:class-naming")
class RequestOrigin(val instanceId: String, val checksum: String) {
    companion object {
        @JvmStatic
        fun parse(headerVales: String?): RequestOrigin? {
            // Only the first two dot-separated parts are read, and any further parts are ignored.
            val parts = headerVales?.split(".")?.takeIf { it.size >= 2 } ?: return null
            val instanceId = parts[0]
            val encodedChecksum = try {
                Base64.decode(parts[1], Base64.DEFAULT)
            } catch (e: IllegalArgumentException) {
                return null
            }
            val decodedChecksum = try {
                val cipher = MessageDigest.getInstance("SHA-256")
                val instanceHash = cipher.digest(
                    (instanceId + "REQUEST_ORIGIN_SALT").toByteArray(Charsets.UTF_8),
                )

                // XOR the encoded checksum with the first 5 bytes of the salted instance id hash
                val checksumBytes = ByteArray(8).apply {
                    for (i in 0..4) {
                        this[i] = encodedChecksum[i].xor(instanceHash[i])
                    }
                }

                // Bytes 5 to 7 stay zero, so the little-endian long uses at most 40 bits and is
                // never negative.
                ByteBuffer.wrap(checksumBytes).order(ByteOrder.LITTLE_ENDIAN).long.toString()
            } catch (e: NoSuchAlgorithmException) {
                Timber.e(e)
                null
            } ?: return null

            return RequestOrigin(instanceId, decodedChecksum)
        }
    }
}
