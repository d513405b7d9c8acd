/*
 * Roots the base file storage repository at a given directory; construction throws
 * IllegalArgumentException if that path ends with the separator.
 */
package cz.o2.active.clean.shared.data

import com.gardenex.kit.media.data.shared.repository.BaseFileStorageRepositoryImpl
import java.io.File

class FileStorageRepositoryImpl(
        private val baseDirectory: String
) : BaseFileStorageRepositoryImpl() {

    init {
        require(!baseDirectory.endsWith(File.separatorChar)) {
            "Base dir must be without '${File.separatorChar}' on the end."
        }
    }

    override val storageRoot: String = baseDirectory
}
