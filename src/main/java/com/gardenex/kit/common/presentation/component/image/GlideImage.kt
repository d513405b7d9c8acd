/*
 * Picks a Glide model from the image description and chooses between drawing the description's own
 * painter and handing the model to Glide's compose image. The layout and drawing parameters go
 * unchanged to whichever branch runs. The loading and failure placeholders, the transition and the
 * request transform are used only on the Glide branch.
 */
package com.gardenex.kit.common.presentation.component.image

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.Placeholder
import com.bumptech.glide.integration.compose.RequestBuilderTransform
import com.bumptech.glide.integration.compose.Transition
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.image.RemoteImageDesc
import com.bumptech.glide.integration.compose.GlideImage as GlideComposeImage

/**
 * Shows an [ImageDesc]: remote images and drawable resources are loaded through Glide, images
 * already in memory (painter, vector, bitmap) are drawn directly.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun GlideImage(
    imageDesc: ImageDesc,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    loading: Placeholder? = null,
    failure: Placeholder? = null,
    transition: Transition.Factory? = null,
    requestBuilderTransform: RequestBuilderTransform<Drawable> = { it },
) {
    // The model is chosen in this order: a remote description gives its uri; any other description
    // gives its resourceId when that is non-null; otherwise it is null. For example, a
    // resource-backed description with id 42 yields the model 42.
    val model: Any? = when {
        imageDesc is RemoteImageDesc -> imageDesc.uri
        imageDesc.resourceId != null -> imageDesc.resourceId
        else -> null
    }
    // Only a non-remote description without a resource id is drawn by its own painter. A remote
    // description always takes the Glide branch, even when its uri is null, so it never falls back
    // to resolvePainter.
    if (model == null && imageDesc !is RemoteImageDesc) {
        Image(
            painter = imageDesc.resolvePainter(),
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
        )
    } else {
        // Glide loads either the uri or the resource id chosen above.
        GlideComposeImage(
            model = model,
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            loading = loading,
            failure = failure,
            transition = transition,
            requestBuilderTransform = requestBuilderTransform,
        )
    }
}
