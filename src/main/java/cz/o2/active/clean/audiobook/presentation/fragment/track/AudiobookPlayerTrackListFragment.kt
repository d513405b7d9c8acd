/*
 * Shows the audiobook track list for the player screen as a Compose view with the o2 branding,
 * passing no thumbnail click listener, and applies window insets only when a boolean resource
 * enables it.
 */
package cz.o2.active.clean.audiobook.presentation.fragment.track

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.gardenex.kit.media.presentation.audiobook.compose.track.createComposeView

import cz.o2.active.R
import cz.o2.active.presentation.theme.branding.o2Branding
import cz.o2.active.tools.BindingUtil

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AudiobookPlayerTrackListFragment : Hilt_AudiobookPlayerTrackListFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView(
            context = requireContext(),
            branding = o2Branding,
            onThumbnailClickListener = null
        ).apply {
            // The flag is read from resources, so resource qualifiers decide for each
            // configuration whether BindingUtil applies insets; when the flag is false the view is
            // returned unchanged.
            if (resources.getBoolean(R.bool.audiobook_player_padding_bottom)) {
                BindingUtil.applyInsetsToViews(this, rootView)
            }
        }
    }

}
