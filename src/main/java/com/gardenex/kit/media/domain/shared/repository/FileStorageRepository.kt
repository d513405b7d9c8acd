package com.gardenex.kit.media.domain.shared.repository

import java.io.File

interface FileStorageRepository {
    /**
     * Resolves the path inside this storage; the file need not exist.
     */
    fun getFile(path: String): File

    suspend fun containsFiles(path: String): Boolean

    suspend fun fileExists(path: String): Boolean

    suspend fun deleteFile(path: String)
}
