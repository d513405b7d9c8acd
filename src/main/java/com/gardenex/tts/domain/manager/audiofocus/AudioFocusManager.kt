package com.gardenex.tts.domain.manager.audiofocus

interface AudioFocusManager {

    /**
     * Called when the focus is lost; null removes it.
     */
    fun setListener(listener: (() -> Unit)?)

    fun requestFocus()

    fun abandonFocus()
}
