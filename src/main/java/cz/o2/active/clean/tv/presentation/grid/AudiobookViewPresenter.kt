/*
 * Builds and fills leanback audiobook cards. createHolder inflates the layout, sets optional focus
 * neighbours and a focus listener, and bindItem loads the cover and texts and sends clicks to the
 * listener.
 */
package cz.o2.active.clean.tv.presentation.grid

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import cz.o2.active.clean.tv.domain.PoorAudiobook
import cz.o2.active.clean.tv.presentation.LeanbackViewPresenter
import cz.o2.domobilu.databinding.ItemTvAudiobookBinding
import cz.o2.domobilu.tools.ImageLoader

class AudiobookViewPresenter(
    val context: Context,
    val listener: OnAudiobookClickListener,
    val showDescription: Boolean = false,
    val nextFocusDownId: Int? = null,
    val nextFocusUpId: Int? = null
) : LeanbackViewPresenter<AudiobookViewHolder, PoorAudiobook>() {

    override fun bindItem(vh: AudiobookViewHolder, item: PoorAudiobook) {
        with (vh.binding) {
            // The cover is decoded as RGB_565, which drops alpha and uses half the memory per
            // pixel of ARGB_8888.
            ImageLoader.createRequest(0, item.tvCoverUrl).apply {
                config(Bitmap.Config.RGB_565)
                into(coverImage, null)
            }
            coverImage.clipToOutline = true
            if (showDescription) titleText.text = item.description
            subtitleText.text = item.title
            rootLayout.setOnClickListener { listener.onAudiobookClick(item) }
            // The audiobook is stored on the holder, which the focus listener created in
            // createHolder also receives.
            vh.poorAudiobook = item
        }
    }

    override fun createHolder(parent: ViewGroup): AudiobookViewHolder {
        return AudiobookViewHolder(ItemTvAudiobookBinding.inflate(LayoutInflater.from(parent.context), parent, false)).also { holder ->
            nextFocusDownId?.let { holder.binding.rootLayout.nextFocusDownId = it }
            nextFocusUpId?.let { holder.binding.rootLayout.nextFocusUpId = it }
            holder.binding.rootLayout.onFocusChangeListener = AudiobookFocusChangeListener(this, holder, holder.binding)
        }
    }
}
