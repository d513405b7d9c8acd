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
 * @param defStyleRes The layout the view inflates (passed on as layoutId); by default the compact controls.
 */
class AudiobookPlayerControlCompactView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 2131624124
): AudiobookLegacyBasePlayerControlView(context, attrs, defStyleAttr, defStyleRes)
