package com.gardenex.kit.media.data.shared.repository

import com.gardenex.kit.media.domain.shared.repository.FileStorageRepository
import java.io.File

/**
 * Base [FileStorageRepository] implementation.
 */
abstract class BaseFileStorageRepositoryImpl : FileStorageRepository {

    /**
     * Returns root of this [FileStorageRepository].
     */
    abstract val storageRoot: String

    /**
     * The path is appended after a slash exactly as given, with no normalization.
     */
    override fun getFile(path: String): File = File("$storageRoot/$path")

    /**
     * Returns true if this directory contains files, false otherwise.
     */
    override suspend fun containsFiles(path: String): Boolean {
        // listFiles() returns null for a non-directory or on I/O error, so both yield false.
        return getFile(path).listFiles()?.isNotEmpty() == true
    }

    /**
     * Returns true if this file or directory exists, false otherwise.
     */
    override suspend fun fileExists(path: String): Boolean {
        return getFile(path).exists()
    }

    /**
     * Removes this file from storage.
     */
    override suspend fun deleteFile(path: String) {
        // The boolean result of delete() is dropped, so a non-empty directory stays in place with
        // no error.
        getFile(path).delete()
    }

    /**
     * Returns true if this directory contains ALL of the passed files, false otherwise.
     */
    private suspend fun containsAllFiles(iterator: Iterator<String>) : Boolean {
        // Stops at the first missing file; an empty iterator returns true.
        while (iterator.hasNext()) {
            val file = getFile(iterator.next())
            if (!file.exists()) {
                return false
            }
        }

        return true
    }
}
