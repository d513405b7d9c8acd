package com.gardenex.audiobooks.player.presentation.view.control

import android.content.Context
import android.util.AttributeSet

/**
 * Custom player control view.
 *
 * @constructor Class constructor, uses the provided attributes.
 * @param context Context of this view.
 * @param attrs Attributes provided to the view from the XML.
 * @param defStyleAttr Style attribute provided to the view.
 */
class AudiobookPlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): AudiobookLegacyBasePlayerControlView(context, attrs, defStyleAttr, layoutId = 2131624123)
