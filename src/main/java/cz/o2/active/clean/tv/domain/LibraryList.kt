/*
 * Pairs two optional audiobook lists, library and recommended, each defaulting to null.
 */
package cz.o2.active.clean.tv.domain

data class LibraryList(
    val libraryAudiobooks: List<PoorAudiobook>? = null,
    val recommendedAudiobooks: List<PoorAudiobook>? = null
)
