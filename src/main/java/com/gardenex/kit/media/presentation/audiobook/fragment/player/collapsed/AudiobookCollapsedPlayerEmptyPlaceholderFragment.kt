/*
 * Shows a fixed layout where the collapsed audiobook player would go; it holds no state and
 * inflates that layout without attaching it to the container itself.
 */
package com.gardenex.kit.media.presentation.audiobook.fragment.player.collapsed

import com.gardenex.kit.media.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

internal class AudiobookCollapsedPlayerEmptyPlaceholderFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.kit_media_fragment_audiobook_collapsed_player_empty, container, false)
    }
}
