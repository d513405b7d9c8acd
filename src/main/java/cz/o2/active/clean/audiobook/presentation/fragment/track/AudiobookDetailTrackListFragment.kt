/*
 * Shows the audiobook detail track list as a Compose view built by createComposeView, with the o2
 * branding, and routes thumbnail clicks to the shared detail view model.
 */
package cz.o2.active.clean.audiobook.presentation.fragment.track

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels

import com.gardenex.kit.media.presentation.audiobook.compose.track.createComposeView

import cz.o2.active.clean.audiobook.presentation.AudiobookDetailViewModel
import cz.o2.active.presentation.theme.branding.o2Branding

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AudiobookDetailTrackListFragment : Hilt_AudiobookDetailTrackListFragment() {

    /**
     * Scoped to the host activity, so this fragment gets the same AudiobookDetailViewModel
     * instance as the activity and any other fragment of that activity that asks for it.
     */
    private val viewModel: AudiobookDetailViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return createComposeView(
            context = requireContext(),
            branding = o2Branding,
            onThumbnailClickListener = viewModel::onThumbnailClick
        )
    }

    companion object
}
