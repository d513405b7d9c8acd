/*
 * Describes a book as a Parcelable value whose equality depends only on id and path.
 */
package com.gardenex.tts.domain.player.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Locale

@Parcelize
data class TextToSpeechBook(
    val id: String,
    val path: String,
    val title: String,
    val locale: Locale,
    val subtitle: String?,
    val coverUrl: String?
) : Parcelable {
    // Identity is defined by id and path only
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextToSpeechBook) return false
        return id == other.id && path == other.path
    }

    /**
     * Hashes the same two fields that equals compares, so books equal by id and path get equal
     * hashes even when their title, locale or cover differ.
     */
    override fun hashCode(): Int = id.hashCode() * 31 + path.hashCode()
}
