/*
 * Converts remote user responses for orders, e-book reader settings and the mobile network
 * operator into domain models, keeping no state between calls. toUserOrder builds the price,
 * refund, product and gift parts separately, then assembles them, using the private mapped
 * property for each product type. Offset timestamps are parsed with the ISO date-time-offset
 * format, once as an instant compared with the current clock and otherwise as a local date-time.
 * Each enum translation is an exhaustive when, so a new DTO constant stops compilation until it is
 * mapped here.
 */
package cz.o2.active.clean.data.repository.user.mapper

import com.gardenex.kit.common.domain.model.Email

import cz.o2.active.clean.data.source.remote.user.model.response.UserMobileNetworkOperatorDto
import cz.o2.active.clean.data.source.remote.user.model.response.order.UserOrderDto
import cz.o2.active.clean.data.source.remote.user.model.response.order.UserOrderProductTypeDto
import cz.o2.active.clean.data.source.remote.user.model.response.reader.UserBookReaderDataDto
import cz.o2.active.clean.data.source.remote.user.model.response.reader.UserBookReaderTypeDto
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderData
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType
import cz.o2.active.clean.domain.repository.user.model.UserMobileNetworkOperator
import cz.o2.active.clean.domain.repository.user.model.UserOrder

import kotlinx.datetime.Clock
import kotlinx.datetime.format.DateTimeComponents

// region Public

fun UserOrderDto.toUserOrder(): UserOrder {
        val price = UserOrder.Price(czk, credits, voucher)
        // Refund stays null when the response has no refund object; the amounts are copied field
        // by field.
        val refund = refundDto?.let { UserOrder.Refund(it.czk, it.credits) }
        val products = productsDto.map {
            UserOrder.Product(
                id = it.id,
                type = it.type.mapped,
                title = it.title,
                subtitle = it.subtitle,
                imageUrl = it.imageUrl
            )
        }
        // A Gift exists whenever a recipient object is present, even when giftId is null and the
        // recipient below ends up null.
        val gift = giftRecipientDto?.let { gr ->
            UserOrder.Gift(
                // A gift is open once its delivery time is not in the future
                canRemind = gr.deliveryTime?.let {
                    // A missing delivery time falls back to true, so canRemind is allowed; text
                    // not matching the offset format makes parse throw and fails the whole
                    // mapping.
                    DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET.parse(it.value).toInstantUsingOffset() <=
                        Clock.System.now()
                } ?: true,
                recipient = giftId?.let {
                    UserOrder.Gift.Recipient(
                        id = it,
                        msisdn = gr.msisdn,
                        signature = gr.signature,
                        dedication = gr.dedication
                    )
                },
                deliveryDateTime = gr.deliveryTime?.let {
                    // toLocalDateTime keeps the fields as written and drops the offset, so
                    // 10:00+02:00 becomes 10:00, while the instant above reads the same text as
                    // 08:00 UTC.
                    DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET.parse(it.value).toLocalDateTime()
                }
            )
        }

        // The id is turned into text with toString, and the order time is read as a local
        // date-time the same way as the delivery time.
        return UserOrder(
            id = id.toString(),
            gift = gift,
            price = price,
            refund = refund,
            products = products,
            dateTime = DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET.parse(timestamp.value).toLocalDateTime(),
            errorMessage = errorMessage,
            paymentStatusUri = paymentStatusUrl
        )
    }

fun UserBookReaderDataDto.toUserBookReaderData(): UserBookReaderData =
    UserBookReaderData(
        readerType = readerTypeDto.mapped,
        readerTypeTime = readerTypeTime,
        kindleEmail = kindleEmail?.let { Email(it) },
        pocketBookEmail = pocketBookEmail?.let { Email(it) }
    )

/**
 * Declared on a nullable receiver so callers can pass an absent operator straight through, with
 * null mapping to null.
 */
fun UserMobileNetworkOperatorDto?.toUserMobileNetworkOperator(): UserMobileNetworkOperator? =
    when (this) {
        null -> null
        UserMobileNetworkOperatorDto.O2 -> UserMobileNetworkOperator.O2
        UserMobileNetworkOperatorDto.T_MOBILE -> UserMobileNetworkOperator.T_MOBILE
        UserMobileNetworkOperatorDto.VODAFONE -> UserMobileNetworkOperator.VODAFONE
        UserMobileNetworkOperatorDto.MOBIL_KOM -> UserMobileNetworkOperator.MOBIL_KOM
        UserMobileNetworkOperatorDto.MUNDIO -> UserMobileNetworkOperator.MUNDIO
    }

// endregion

// region Private

private val UserOrderProductTypeDto.mapped: UserOrder.Product.Type
    get() = when (this) {
        UserOrderProductTypeDto.BOOK -> UserOrder.Product.Type.BOOK
        UserOrderProductTypeDto.AUDIOBOOK -> UserOrder.Product.Type.AUDIOBOOK
        UserOrderProductTypeDto.MAGAZINE -> UserOrder.Product.Type.MAGAZINE
        UserOrderProductTypeDto.GAME -> UserOrder.Product.Type.GAME
        UserOrderProductTypeDto.TEXT_GAME -> UserOrder.Product.Type.TEXT_GAME
        UserOrderProductTypeDto.RBT -> UserOrder.Product.Type.RBT
        UserOrderProductTypeDto.RBT_SERVICE -> UserOrder.Product.Type.RBT_SERVICE
        UserOrderProductTypeDto.BOOK_CLUB -> UserOrder.Product.Type.BOOK_CLUB
        UserOrderProductTypeDto.VOUCHER -> UserOrder.Product.Type.VOUCHER
        UserOrderProductTypeDto.CARD_PAYMENT -> UserOrder.Product.Type.CARD_PAYMENT
        UserOrderProductTypeDto.OTHER -> UserOrder.Product.Type.OTHER
    }

private val UserBookReaderTypeDto?.mapped: UserBookReaderType
    get() = when (this) {
        // A missing reader type falls back to KINDLE, so the domain value is never null.
        null, UserBookReaderTypeDto.KINDLE -> UserBookReaderType.KINDLE
        UserBookReaderTypeDto.POCKET_BOOK -> UserBookReaderType.POCKET_BOOK
    }

// endregion
