/*
 * Bundles a magazine file with its title and optional password.
 */
package cz.o2.active.clean.magazine.domain.model

import java.io.File

data class OpenMagazineData(
    val file: File,
    val title: String,
    val password: String?
)
