/*
 * Shows an audiobook's description on TV by inflating a data-bound layout, binding it to the
 * Audiobook passed as the "audiobook" parcelable argument, and drawing a blurred cover behind it
 * through ImageLoader. The fragment's root view is also its default focus target.
 */
package cz.o2.active.clean.tv.presentation.audiobookdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import cz.o2.active.entities.Audiobook
import cz.o2.domobilu.R
import cz.o2.domobilu.databinding.FragmentTvAudiobookDescBinding
import cz.o2.domobilu.tools.ImageLoader
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TvAudiobookDescriptionFragment: Hilt_TvAudiobookDescriptionFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentTvAudiobookDescBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_tv_audiobook_desc, container, false)
        binding.lifecycleOwner = this@TvAudiobookDescriptionFragment.viewLifecycleOwner

        // The argument is required: both requireArguments() and !! throw if the fragment was
        // created without an "audiobook" entry.
        val audiobook = requireArguments().getParcelable<Audiobook>("audiobook")!!
        binding.audiobook = audiobook
        ImageLoader.showBlurredCover(binding.root, audiobook, binding.root)

        return binding.root
    }

    override fun getDefaultFocusView(): View? {
        return view
    }
}
