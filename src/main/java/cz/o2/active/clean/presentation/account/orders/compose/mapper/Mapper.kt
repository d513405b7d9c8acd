/*
 * Converts paged UserOrder domain models into MyOrdersItemUiState for the orders list, applied per
 * item through PagingData.map. Both the order price and the refund go through buildItemCountDesc,
 * which merges an item count, a credit quantity and free text into one label. Optional gift,
 * recipient, refund and error data become nullable footer parts. Visibility flags come from the
 * payment status URI and those parts. Each product's type is narrowed to the UI type set and gets
 * either its remote image or a fallback drawable.
 */
package cz.o2.active.clean.presentation.account.orders.compose.mapper

import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import androidx.paging.PagingData
import androidx.paging.map
import com.gardenex.kit.common.extension.format
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.image.RemoteImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc.Companion.toStringDesc
import cz.o2.active.R
import cz.o2.active.clean.domain.repository.user.model.UserOrder
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState
import cz.o2.active.entities.ItemType
import cz.o2.domobilu.tools.Tools

// Joins the non-empty price parts; falls back to the "free" label when there are none.
private fun buildItemCountDesc(
	context: Context,
	count: Int,
	quantity: Int,
	text: String?,
): StringDesc {
	// Any nonzero count or quantity enters this branch even if negative, but only positive values
	// add a part; e.g. count 2, quantity 0, text null yields just the items string, while all
	// zeros with blank text yields the free label.
	return if (!text.isNullOrBlank() || quantity != 0 || count != 0) {
		// Parts keep the order count, credits, text and are joined with the default ", "
		// separator.
		buildList {
			if (count > 0) {
				add(context.getString(R.string.cc_count_items, count))
			}
			if (quantity > 0) {
				// getQuantityString picks the plural form by quantity and also receives quantity
				// as the format argument.
				add(context.resources.getQuantityString(R.plurals.cc_count_credits, quantity, quantity))
			}
			if (!text.isNullOrBlank()) {
				add(text)
			}
		}
		.joinToString().toStringDesc()
	} else {
		R.string.cc_free.toStringDesc()
	}
}

/**
 * The context is captured by the map lambda and resolves strings for each item as pages are
 * transformed; a missing payment status URI becomes Uri.EMPTY rather than null.
 */
fun PagingData<UserOrder>.mapToUiState(context: Context): PagingData<MyOrdersItemUiState> {
	// The header payment button needs only a non-blank payment URI, the refund one also needs a
	// positive refund amount, and remind is shown only for a remindable gift with no error and no
	// refund.
	return map { item ->
		MyOrdersItemUiState(
			id = item.id,
			header = MyOrdersItemUiState.Header(
				priceFormatted = buildItemCountDesc(
					context = context,
					count = item.price.amount,
					quantity = item.price.quantity,
					text = item.price.text,
				),
				dateTimeFormatted = format.format(item.dateTime).toStringDesc(),
				cardButtonVisible = !item.paymentStatusUri.isNullOrBlank(),
			),
			footer = MyOrdersItemUiState.Footer(
				gift = item.gift?.let { gift ->
					MyOrdersItemUiState.Footer.Gift(
						recipient = gift.recipient?.let { recipient ->
							MyOrdersItemUiState.Footer.Gift.Recipient(
								id = recipient.id,
								msisdn = Tools.formatPhoneNumber(recipient.msisdn).toStringDesc(),
								signature = recipient.signature,
								dedication = recipient.dedication,
							)
						},
						deliveryDateTimeFormatted = gift.deliveryDateTime?.let { format.format(it).toStringDesc() },
					)
				},
				refund = item.refund?.let { refund ->
					MyOrdersItemUiState.Footer.Refund(
						priceFormatted = buildItemCountDesc(
							context = context,
							count = refund.amount,
							quantity = refund.quantity,
							text = null,
						),
						cardButtonVisible = !item.paymentStatusUri.isNullOrBlank() && refund.amount > 0,
					)
				},
				errorMessage = item.errorMessage?.toStringDesc(),
				remindVisible = item.gift?.canRemind == true
						&& item.errorMessage == null
						&& item.refund == null,
			),
			products = item.products.map { product ->
				val type = when (product.type) {
					// Only these four domain types keep a distinct UI type; every other value maps
					// to Other.
					UserOrder.Product.Type.RBT -> MyOrdersItemUiState.Product.Type.Rbt
					UserOrder.Product.Type.BOOK -> MyOrdersItemUiState.Product.Type.Book
					UserOrder.Product.Type.MAGAZINE -> MyOrdersItemUiState.Product.Type.Magazine
					UserOrder.Product.Type.AUDIOBOOK -> MyOrdersItemUiState.Product.Type.Audiobook
					else -> MyOrdersItemUiState.Product.Type.Other
				}
				// itemType supplies the default cover and decides clickability, which also
				// requires a non-null product id and a type other than ItemType.UNSUPPORTED.
				val itemType = product.type.itemType
				MyOrdersItemUiState.Product(
					id = product.id,
					type = type,
					image = product.imageUrl?.let { RemoteImageDesc(uri = Uri.parse(it)) } ?: if (product.type.ordinal in (0..3)) {
						ImageDesc.fromResource(itemType.defaultCoverId)
					} else {
						ImageDesc.fromResource(R.drawable.placeholder_generic)
					},
					title = product.title.toStringDesc(),
					subtitle = product.subtitle?.toStringDesc(),
					typeLabel = StringDesc.ofResource(product.type.label),
					isClickable = product.id != null && itemType != ItemType.UNSUPPORTED,
				)
			},
			paymentStatusUri = item.paymentStatusUri?.toUri() ?: Uri.EMPTY,
		)
	}
}
