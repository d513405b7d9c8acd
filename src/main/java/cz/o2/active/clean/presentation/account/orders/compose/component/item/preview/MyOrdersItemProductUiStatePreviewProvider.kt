/*
 * Supplies three sample products for Compose previews, one for each Product.Type used here, each
 * with a different placeholder image resource. Each getter builds a fresh Product, and
 * productPreviews fixes the order once per instance. Its first and last entries supply the
 * products of the combined item previews.
 */
package cz.o2.active.clean.presentation.account.orders.compose.component.item.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState
import cz.o2.active.R

internal class MyOrdersItemProductUiStatePreviewProvider : PreviewParameterProvider<MyOrdersItemUiState.Product> {

    /**
     * Sets no subtitle or typeLabel, so this item is drawn with whatever defaults Product gives
     * for them.
     */
    private val book: MyOrdersItemUiState.Product
        get() = MyOrdersItemUiState.Product(
            type = MyOrdersItemUiState.Product.Type.Book,
            image = ImageDesc.fromResource(R.drawable.img_image_placeholder),
            title = StringDesc.ofText("Moje kniha měsíce")
        )

    private val magazine: MyOrdersItemUiState.Product
        get() = MyOrdersItemUiState.Product(
            type = MyOrdersItemUiState.Product.Type.Magazine,
            image = ImageDesc.fromResource(R.drawable.img_magazine_placeholder),
            title = StringDesc.ofText("MF Dnes 8.7.2024"),
            typeLabel = StringDesc.ofResource(R.string.common_magazine_title),
        )

    /**
     * The only sample in this provider that sets a subtitle, so every text slot of the product is
     * filled.
     */
    private val audiobook: MyOrdersItemUiState.Product
        get() = MyOrdersItemUiState.Product(
            type = MyOrdersItemUiState.Product.Type.Audiobook,
            image = ImageDesc.fromResource(R.drawable.img_bookcover_placeholder),
            title = StringDesc.ofText("Stařec a moře"),
            subtitle = StringDesc.ofText("Ernest Hemingway"),
            typeLabel = StringDesc.ofResource(R.string.common_audiobook_title),
        )

    /**
     * Must stay non-empty, because MyOrdersItemUiStatePreviewProvider calls first() and last() on
     * it, and both throw on an empty sequence.
     */
    val productPreviews: Sequence<MyOrdersItemUiState.Product> = sequenceOf<MyOrdersItemUiState.Product>(
                book,
                magazine,
                audiobook,
        )

    override val values: Sequence<MyOrdersItemUiState.Product>
        get() = productPreviews
}
