/*
 * Draws the footer of one order item as a Compose column with up to three optional sections taken
 * from MyOrdersItemUiState.Footer: an error text, a gift block and a refund row. FooterContent
 * shows each section only when its part of the state is non-null. Each section's padding depends
 * on which other sections and flags are present, so the gaps between them stay even. Clicks go
 * back to the caller through two callbacks, and FooterLabel draws the two-colour label and value
 * lines used by the gift block.
 */
package cz.o2.active.clean.presentation.account.orders.compose.component.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.gardenex.kit.common.presentation.component.RowSpacer
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme

import cz.o2.active.R
import cz.o2.active.clean.presentation.account.orders.compose.state.MyOrdersItemUiState
import cz.o2.active.clean.presentation.common.compose.component.hyperlink.HyperlinkTextButton

/**
 * Holds no state of its own: the caller owns the Footer state and decides what the card button and
 * the remind button do.
 */
@Composable
fun FooterContent(
    state: MyOrdersItemUiState.Footer,
    onCardButtonClick: () -> Unit,
    onGiftReminderButtonClick: (MyOrdersItemUiState.Footer.Gift.Recipient) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Top padding is zero, so each section sets its own top gap and nothing adds space above the
    // first one shown.
    Column(
        modifier = modifier
            .padding(
                start = ExtendedMaterialTheme.spacing.small,
                top = 0.dp,
                end = ExtendedMaterialTheme.spacing.large,
                bottom = ExtendedMaterialTheme.spacing.medium
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The values are read once here because later padding choices compare them with each
        // other.
        val gift = state.gift
        val error = state.errorMessage
        val giftReminderButtonVisible = state.remindVisible

        // The bottom gap is dropped only when a gift is shown with its remind button. That
        // button's medium content padding already adds the space. For example, with an error, a
        // gift and remindVisible true, the bottom is 0dp; with an error and no gift, it is medium.
        if (error != null) {
            Text(
                text = error.resolveComposable(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = ExtendedMaterialTheme.spacing.medium,
                        end = ExtendedMaterialTheme.spacing.medium,
                        bottom = if (gift == null || !giftReminderButtonVisible) {
                            ExtendedMaterialTheme.spacing.medium
                        } else {
                            0.dp
                        }
                    ),
                color = ExtendedMaterialTheme.colors.error,
                style = ExtendedMaterialTheme.typography.body1
            )
        }

        if (gift != null) {
            // With the button shown, the top, end and bottom paddings are 0dp because the button's
            // PaddingValues fills that space. Top is also 0dp when an error is shown, because the
            // error text already ends with a medium bottom gap in that case, or the button
            // supplies it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = if (giftReminderButtonVisible || error != null) {
                            0.dp
                        } else {
                            ExtendedMaterialTheme.spacing.medium
                        },
                        end = if (giftReminderButtonVisible) {
                            0.dp
                        } else {
                            ExtendedMaterialTheme.spacing.medium
                        },
                        bottom = if (giftReminderButtonVisible) {
                            0.dp
                        } else {
                            ExtendedMaterialTheme.spacing.medium
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The recipient label is left out when recipient is null, but the row is still
                // drawn and keeps its padding.
                gift.recipient?.let { recipient ->
                    FooterLabel(
                        firstDesc = StringDesc.ofResource(R.string.my_orders_gift_recipient),
                        secondDesc = recipient.msisdn
                    )
                }

                RowSpacer()
                if (giftReminderButtonVisible) {
                    // The lambda captures this recipient, so the caller gets the exact recipient
                    // shown without looking it up again.
                    gift.recipient?.let { recipient ->
                        // The button needs both the visibility flag and a recipient.
                        HyperlinkTextButton(
                            text = StringDesc.ofResource(R.string.my_orders_gift_remind),
                            onClick = { onGiftReminderButtonClick(recipient) },
                            contentPadding = PaddingValues(ExtendedMaterialTheme.spacing.medium)
                        )
                    }
                }
            }

            // The delivery line sits under the gift row, not inside it, and appears only when a
            // formatted date exists. Its own bottom gap closes the gift block.
            gift.deliveryDateTimeFormatted?.let { hint ->
                FooterLabel(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = ExtendedMaterialTheme.spacing.medium,
                            bottom = ExtendedMaterialTheme.spacing.medium
                        ),
                    firstDesc = StringDesc.ofResource(R.string.my_orders_gift_delivery),
                    secondDesc = hint
                )
            }
        }

        // The refund row always has medium top, end and bottom padding, whatever sections are
        // above it.
        val payment = state.refund
        if (payment != null) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 0.dp,
                        top = ExtendedMaterialTheme.spacing.medium,
                        end = ExtendedMaterialTheme.spacing.medium,
                        bottom = ExtendedMaterialTheme.spacing.medium
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RowSpacer()

                // The label is cut to two lines with an ellipsis and keeps a large end gap, so a
                // long translation cannot press into the price.
                Text(
                    modifier = Modifier
                        .padding(
                            end = ExtendedMaterialTheme.spacing.large
                        ),
                    text = StringDesc.ofResource(R.string.my_orders_refund).resolveComposable(),
                    color = ExtendedMaterialTheme.colors.onBackgroundTertiary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = ExtendedMaterialTheme.typography.body1
                )

                // The card icon is shown only when cardButtonVisible is true, and tapping it calls
                // onCardButtonClick. The price text is shown either way.
                if (payment.cardButtonVisible) {
                    renderPriceIcon(onClick = onCardButtonClick)
                }

                renderPriceText(desc = payment.priceFormatted)
            }
        }
    }
}

/**
 * Joins the two descriptions into one annotated string. The first part uses the secondary colour
 * and ends with a single space, and the second part uses the main text colour, so they read as
 * "label value". Both are resolved during composition, so they follow the current locale.
 */
@Composable private fun FooterLabel(
    modifier: Modifier = Modifier,
    firstDesc: StringDesc, secondDesc: StringDesc,
) {
    val style = ExtendedMaterialTheme.typography.body1
    val builder = buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = ExtendedMaterialTheme.colors.onBackgroundSecondary
            )
        ) {
            append("${firstDesc.resolveComposable()} ")
        }
        withStyle(
            style = SpanStyle(
                color = ExtendedMaterialTheme.colors.onBackground
            )
        ) {
            append(secondDesc.resolveComposable())
        }
    }

    Text(
        text = builder,
        modifier = modifier,
        style = style
    )
}

/**
 * Renders the footer with a default Footer state on a background-coloured rectangle. The no-op
 * callbacks are wrapped in remember so they stay the same instances across recompositions.
 */
@Preview
@Composable
private fun MyOrdersItemFooterPreview() {
    ExtendedTheme {
        val modifier = Modifier.background(
            color = ExtendedMaterialTheme.colors.background,
            shape = RectangleShape
        )

        FooterContent(
            state = MyOrdersItemUiState.Footer(),
            onCardButtonClick = remember { {} },
            onGiftReminderButtonClick = remember { {} },
            modifier = modifier
        )
    }
}
