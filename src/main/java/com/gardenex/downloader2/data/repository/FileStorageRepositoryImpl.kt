/*
 * Resolves storage paths to files by prefixing a slash, which makes them absolute from the
 * filesystem root, and then deletes, checks or prepares those files.
 */
package com.gardenex.downloader2.data.repository

import com.gardenex.downloader2.domain.repository.FileStorageRepository
import java.io.File
import javax.inject.Inject

class FileStorageRepositoryImpl @Inject constructor() : FileStorageRepository {

    override fun deleteFile(storagePath: String): Boolean {
        return File("/$storagePath").delete()
    }

    override fun getDownloadFile(storagePath: String): File {
        val file = File("/$storagePath")
        val parent = file.parentFile
        // Creates any missing parent directories so the file can be written, but does not create
        // the file itself.
        parent?.mkdirs()
        return file
    }

    override fun fileExists(storagePath: String): Boolean {
        return File("/$storagePath").exists()
    }
}
