package com.gardenex.downloader2.domain.repository

import java.io.File

/**
 * Repository interface for downloaded file management.
 *
 * This interface manages downloaded files on the filesystem, including
 * file lookup, deletion, and existence checks.
 */
interface FileStorageRepository {

    /**
     * Deletes a downloaded file.
     *
     * @param path The file path to delete.
     */
    fun deleteFile(path: String): Boolean

    /**
     * Gets the file object for the specified path.
     *
     * @param path The file path.
     * @return The File object.
     */
    fun getDownloadFile(path: String): File

    /**
     * Checks if a file exists at the specified path.
     *
     * @param path The file path to check.
     * @return true if the file exists, false otherwise.
     */
    fun fileExists(path: String): Boolean
}
