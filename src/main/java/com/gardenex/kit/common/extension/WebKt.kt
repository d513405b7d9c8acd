package com.gardenex.kit.common.extension

import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.readAvailable
import java.io.File
import java.io.FileOutputStream

/**
 * Writes the response body to the end of [file], reporting the bytes in the file so far against
 * [length] after every chunk. A download that resumes a partial file therefore counts from the
 * bytes already there.
 */
suspend fun HttpResponse.streamDownload(
    file: File,
    length: Long?,
    progressUpdate: suspend (bytesDone: Long, bytesTotal: Long) -> Unit,
) {
    val channel = bodyAsChannel()
    file.parentFile?.mkdirs()
    var bytesDone = if (file.exists()) file.length() else 0L
    val total = length ?: -1L
    FileOutputStream(file, true).use { output ->
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        while (true) {
            val read = channel.readAvailable(buffer, 0, buffer.size)
            if (read == -1) break
            if (read > 0) {
                output.write(buffer, 0, read)
                bytesDone += read
                progressUpdate(bytesDone, total)
            }
        }
    }
}
