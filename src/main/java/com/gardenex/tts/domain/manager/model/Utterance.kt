/*
 * Represents one piece of speech output as either text with a list of optional reader positions or
 * a silence of a given duration, both carrying an id and locale.
 */
package com.gardenex.tts.domain.manager.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Locale

sealed interface Utterance {
    val id: String
    val locale: Locale

    /**
     * Entries in positions may be null; each non-null one can be turned into a fixed reader
     * position by the mapper.
     */
    data class Text(override val id: String, override val locale: Locale, val text: String, val positions: List<Position?>) : Utterance {
        @Parcelize
        data class Position(val paragraphIndex: Int, val elementIndex: Int, val charIndex: Int) : Parcelable
    }

    data class Silence(override val id: String, override val locale: Locale, val duration: Int) : Utterance
}
