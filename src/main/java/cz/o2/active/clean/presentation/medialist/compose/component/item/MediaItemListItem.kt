/*
 * Renders one media tile: a cover image with an optional title and subtitle, plus a corner badge
 * that is either a marker icon or a hiding selector. MediaItemListItem hands the fields of a
 * MediaItemUiState to small private composables. Cover, title and subtitle share one
 * LocalContentAlpha value and each reads it, so a NotHideable item dims all three together. The
 * badge sits outside that provider and keeps the surrounding alpha.
 */
package cz.o2.active.clean.presentation.medialist.compose.component.item

import android.graphics.drawable.Drawable

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.placeholder
import com.gardenex.kit.common.presentation.component.image.GlideImage
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.o2.active.clean.presentation.medialist.compose.component.selector.MediaItemSelector
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemHidingSelectionUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemMarkerUiState
import cz.o2.active.clean.presentation.medialist.compose.state.MediaItemUiState

/**
 * modifier sizes and places the whole tile and has no default, so every caller must pass one;
 * coverModifier reaches only the cover image.
 */
@Composable
fun MediaItemListItem(
    state: MediaItemUiState,
    requestBuilder: RequestBuilder<Drawable>?,
    modifier: Modifier,
    coverModifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // The badge is drawn after the Column in this Box, so it overlays the top-right corner of
        // the padded cover instead of taking layout space.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Items that cannot be hidden are shown dimmed
                CompositionLocalProvider(
                    LocalContentAlpha provides
                        if (state.hidingSelection is MediaItemHidingSelectionUiState.NotHideable) {
                            ContentAlpha.disabled
                        } else {
                            1f
                        },
                ) {
                    // Call order sets the vertical order cover, title, subtitle; Title and
                    // Subtitle emit nothing when hidden or null, so the column can shrink to just
                    // the cover.
                    CoverImage(state, requestBuilder, coverModifier)
                    Title(state.title, state.titleVisible, Modifier)
                    Subtitle(state.subtitle, Modifier)
                }
            }
            SelectionMarker(state.marker, state.hidingSelection, Modifier.size(32.dp).align(Alignment.TopEnd))
        }
    }
}

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun CoverImage(
    state: MediaItemUiState,
    requestBuilder: RequestBuilder<Drawable>?,
    modifier: Modifier,
    contentDescription: StringDesc? = null,
) {
    // A non-null ratio derives height from width: with ratio 1.5 and a width of 150dp, the cover
    // is 100dp tall and cropped to fill. Null keeps the image's own proportions and fits it.
    val coverRatio = state.coverRatio
    // The transform lambda is remembered per requestBuilder, so the same instance is reused across
    // recompositions until a different builder arrives; it attaches that builder as Glide's
    // thumbnail request.
    GlideImage(
        imageDesc = state.cover,
        contentDescription = contentDescription?.resolveComposable(),
        modifier =
            modifier
                .fillMaxWidth()
                .run {
                    if (coverRatio != null) aspectRatio(coverRatio) else this
                },
        contentScale = if (coverRatio != null) ContentScale.Crop else ContentScale.Fit,
        alpha = LocalContentAlpha.current,
        loading = placeholder(state.placeholderResId),
        failure = placeholder(state.errorResId),
        requestBuilderTransform =
            remember(requestBuilder) {
                { builder: RequestBuilder<Drawable> -> builder.thumbnail(requestBuilder) }
            },
    )
}

@Composable
private fun SelectionMarker(
    marker: MediaItemMarkerUiState?,
    selection: MediaItemHidingSelectionUiState?,
    modifier: Modifier,
) {
    // A non-null selection replaces the marker, so the marker is not shown while a selection state
    // exists.
    if (selection == null) {
        MarkerIcon(marker, modifier)
    } else {
        MediaItemSelector(selection, modifier)
    }
}

@Composable
private fun MarkerIcon(
    marker: MediaItemMarkerUiState?,
    modifier: Modifier,
) {
    // Without a marker nothing is drawn; the icon is decorative and has no content description.
    if (marker != null) {
        Image(
            painter = marker.image.resolvePainter(),
            contentDescription = null,
            modifier = modifier,
        )
    }
}

@Composable
internal fun Title(
    title: StringDesc,
    titleVisible: Boolean,
    modifier: Modifier,
) {
    // When titleVisible is false nothing is emitted, not even the 8dp top gap. Long titles end in
    // an ellipsis on one line, and the theme color takes the current content alpha so the title
    // dims with the cover.
    if (titleVisible) {
        Text(
            text = title.resolveComposable(),
            modifier = modifier.fillMaxWidth().padding(top = 8.dp),
            color =
                ExtendedMaterialTheme.typography.itemTitle.color
                    .copy(LocalContentAlpha.current),
            textAlign = TextAlign.Start,
            style = ExtendedMaterialTheme.typography.itemTitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun Subtitle(
    desc: StringDesc?,
    modifier: Modifier,
) {
    // A null subtitle emits nothing. Overflow keeps its default, so long text is clipped to one
    // line without an ellipsis, unlike Title.
    if (desc != null) {
        Text(
            text = desc.resolveComposable(),
            modifier = modifier.fillMaxWidth(),
            color =
                ExtendedMaterialTheme.typography.itemSubtitle.color
                    .copy(LocalContentAlpha.current),
            textAlign = TextAlign.Start,
            style = ExtendedMaterialTheme.typography.itemSubtitle,
            maxLines = 1,
        )
    }
}
