/*
 * Defines the purchased, downloaded and refresh item markers, each bound to its own drawable
 * resource.
 */
package cz.o2.active.clean.presentation.medialist.compose.state

import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc

import cz.o2.active.R

/**
 * Each object passes its drawable to this constructor, so a marker's image never varies between
 * uses.
 */
sealed class MediaItemMarkerUiState(val image: ImageDesc) {

    data object Purchased :
        MediaItemMarkerUiState(image = ImageDesc.fromResource(
            R.drawable.ic_media_title_label_purchased
        ))

    data object Downloaded :
        MediaItemMarkerUiState(image = ImageDesc.fromResource(
            R.drawable.ic_media_title_label_downloaded
        ))

    data object Refresh :
        MediaItemMarkerUiState(image = ImageDesc.fromResource(
            R.drawable.ic_media_title_label_refresh
        ))
}
