/*
 * Callbacks from audiobook cards: a focus event may report null, while a click always carries an
 * audiobook.
 */
package cz.o2.active.clean.tv.presentation.grid

import cz.o2.active.clean.tv.domain.PoorAudiobook

interface OnAudiobookClickListener {
    fun onAudiobookFocus(audiobook: PoorAudiobook?)
    fun onAudiobookClick(audiobook: PoorAudiobook)
}
