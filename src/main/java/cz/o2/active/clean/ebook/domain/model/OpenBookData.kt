/*
 * Pairs a book's file on disk with its title for opening.
 */
package cz.o2.active.clean.ebook.domain.model

import java.io.File

data class OpenBookData(
    val file: File,
    val title: String,
)
