/*
 * Loads a media item's cover image into an ImageView with Glide, cross-fading it in and showing a
 * placeholder while loading and on failure. The placeholder is picked from the item's runtime
 * type, so books, magazines and every other kind of item each get their own drawable.
 */
package com.gardenex.kit.media.presentation.shared.extension

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.gardenex.kit.media.R
import com.gardenex.kit.media.domain.book.model.BookMediaItem
import com.gardenex.kit.media.domain.magazine.model.MagazineDataMediaItem
import com.gardenex.kit.media.domain.magazine.model.MagazineMediaItem
import com.gardenex.kit.media.domain.shared.model.MediaItem

/**
 * Shared loading cover to View using Glide.
 *
 */

internal fun ImageView.loadCover(item: MediaItem, index: Int) {
    // When coverUri is null, no request is made, so the view keeps whatever drawable it already
    // shows.
    item.coverUri?.let {
        // Both magazine model types share one drawable, and any other MediaItem subtype falls back
        // to the audiobook placeholder.
        val placeholder =
            when (item) {
                is BookMediaItem -> R.drawable.ic_media_book_placeholder
                is MagazineDataMediaItem,
                is MagazineMediaItem -> R.drawable.ic_media_magazine_placeholder
                else -> R.drawable.ic_media_audiobook_placeholder
            }
        // Glide.with(this) ties the request to the view's lifecycle, and into(this) cancels any
        // earlier pending load on the same view.
        Glide
            .with(this)
            .asDrawable()
            .load(it)
            .error(placeholder)
            .placeholder(placeholder)
            .transition(
                DrawableTransitionOptions.withCrossFade(
                    DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                )
            )
            .into(this)
    }
}
