package com.gardenex.audiobooks.player.presentation.view.control

import android.content.Context
import android.util.AttributeSet

/**
 * Compact custom player control view.
 *
 * @constructor Class constructor, uses the provided attributes.
 * @param context Context of this view.
 * @param attrs Attributes provided to the view from the XML.
 * @param defStyleAttr Style attribute provided to the view.
 * @param defStyleRes Style resources provided to the view.
 */
class AudiobookPlayerControlCompactView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
): AudiobookLegacyBasePlayerControlView(context, attrs, defStyleAttr, defStyleRes)
