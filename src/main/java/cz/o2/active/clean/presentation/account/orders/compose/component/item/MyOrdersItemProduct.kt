/*
 * Renders one product row of the orders list: a Glide-loaded image, a column with the title, an
 * optional subtitle and an optional type label. Image size, padding, font size and where the label
 * goes all depend on the window size class. MyOrdersItemProduct builds the row from its state and
 * that class. ProductDescriptionText draws the label in caption style. The two previews render the
 * last preview state in a Landscape.Large window and in the default small portrait window. Taps
 * reach onClick only when the state marks the row clickable.
 */
package cz.o2.active.clean.presentation.account.orders.compose.component.item

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.bumptech.glide.integration.compose.CrossFade
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.gardenex.kit.common.presentation.component.image.GlideImage
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.configuration.model.WindowSizeClass
import com.gardenex.kit.common.presentation.configuration.model.WindowType
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme

import cz.o2.active.clean.presentation.account.orders.compose.component.item.preview.MyOrdersItemProductUiStatePreviewProvider
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState

/**
 * When wsc is omitted it defaults to Portrait.Small, so callers that leave it out get the compact
 * layout, with the type label under the texts.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MyOrdersItemProduct(
    state: MyOrdersItemUiState.Product,
    onClick: () -> Unit,
    modifier: Modifier,
    wsc: WindowSizeClass = WindowSizeClass(WindowType.Portrait.Small),
) {
    // clickable is chained before the horizontal padding, so the tappable area includes the
    // padding. A non-clickable state adds an empty Modifier, so the row ignores taps.
    Row(
        modifier = modifier
            .then(
                if (state.isClickable) Modifier.clickable {
                    onClick()
                } else Modifier
            )
            .padding(horizontal = ExtendedMaterialTheme.spacing.medium),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image is square-sized: 80.dp wide in large or landscape windows, otherwise 60.dp.
        // Its height is only capped, so an image with a shorter aspect ratio can be lower than its
        // width.
        val imageSize = if (wsc.isLarge || wsc.isLandscape) 80.dp else 60.dp
        GlideImage(
            imageDesc = state.image,
            contentDescription = null,
            modifier = Modifier.width(imageSize).heightIn(max = imageSize),
            transition = CrossFade
        )

        // weight(1f) gives the text column the width left after the image and any side label. This
        // pushes the side label to the row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = if (wsc.isLarge || wsc.isLandscape) {
                        ExtendedMaterialTheme.spacing.medium
                    } else {
                        ExtendedMaterialTheme.spacing.small
                    }
                )
        ) {
            // The 18.sp size applies only when wsc.isLarge. TextUnit.Unspecified keeps the size
            // from itemTitle.
            Text(
                text = state.title.resolveComposable(),
                modifier = Modifier.padding(top = 2.dp),
                style = ExtendedMaterialTheme.typography.itemTitle,
                fontSize = if (wsc.isLarge) 18.sp else TextUnit.Unspecified
            )

            // The subtitle Text is skipped entirely when there is no subtitle, so no extra 2.dp
            // gap appears.
            state.subtitle?.resolveComposable()?.also {
                Text(
                    text = it,
                    modifier = Modifier.padding(top = 2.dp),
                    style = ExtendedMaterialTheme.typography.itemSubtitle,
                    fontSize = if (wsc.isLarge) 18.sp else TextUnit.Unspecified
                )
            }

            // Small portrait windows show the label below the texts
            state.typeLabel?.also {
                // This check and the one below are independent. A window that is neither
                // Portrait.Small nor large or landscape shows no type label.
                if (wsc.type is WindowType.Portrait.Small) {
                    ProductDescriptionText(it)
                }
            }
        }

        // Large or landscape windows show the label beside the texts
        state.typeLabel?.also {
            // Drawn as the row's last child, after the weighted column, so the label sits at the
            // trailing edge and is centred vertically.
            if (wsc.isLarge || wsc.isLandscape) {
                ProductDescriptionText(it)
            }
        }
    }
}

/**
 * The 4.dp top padding is chained after the caller's modifier.
 */
@Composable
private fun ProductDescriptionText(description: StringDesc, modifier: Modifier = Modifier) {
    Text(
        text = description.resolveComposable(),
        modifier = modifier.padding(top = 4.dp),
        style = ExtendedMaterialTheme.typography.caption
    )
}

/**
 * Renders the last preview state with a Landscape.Large window class, to show the layout chosen
 * for wider windows.
 */
@Preview("MyOrdersItemProductLandscapeLargeWindow")
@Composable
fun MyOrdersItemProductLandscapeLargeWindowPreview() {
    ExtendedTheme {
        MyOrdersItemProduct(
            state = MyOrdersItemProductUiStatePreviewProvider().productPreviews.last(),
            onClick = {},
            modifier = Modifier
                .background(color = ExtendedMaterialTheme.colors.background, shape = RectangleShape),
            wsc = WindowSizeClass(WindowType.Landscape.Large)
        )
    }
}

/**
 * Uses the default Portrait.Small class, so the type label is drawn below the title and subtitle.
 */
@Preview("MyOrdersItemProduct")
@Composable
fun MyOrdersItemProductPreview() {
    ExtendedTheme {
        MyOrdersItemProduct(
            state = MyOrdersItemProductUiStatePreviewProvider().productPreviews.last(),
            onClick = {},
            modifier = Modifier
                .background(color = ExtendedMaterialTheme.colors.background, shape = RectangleShape)
        )
    }
}
