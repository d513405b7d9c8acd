package com.gardenex.tts.domain.manager.audiofocus

import app.background.BackgroundSupplier

interface AudioFocusManager {

    /**
     * Accepts null as well as a BackgroundSupplier.
     */
    fun setListener(listener: BackgroundSupplier?)

    fun requestFocus()

    fun abandonFocus()
}
