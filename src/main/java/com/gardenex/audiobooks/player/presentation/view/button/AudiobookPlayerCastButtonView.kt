package com.gardenex.audiobooks.player.presentation.view.button

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The Cast control button view.
 */
class AudiobookPlayerCastButtonView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    // TODO Audiobook Player Control - Implement cast button viewed via layout xml
}
