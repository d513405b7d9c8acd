package com.gardenex.kit.media.domain.shared.repository

import java.io.File

interface FileStorageRepository {
    /**
     * Success can still carry null, so check the value as well as failure.
     */
    suspend fun saveFile(fileUrl: String): Result<String?>
    suspend fun readFile(fileName: String): Result<ByteArray?>
    suspend fun deleteFile(fileName: String): Result<Unit>

    fun getFile(fileName: String): File?
}
