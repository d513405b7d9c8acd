/*
 * Renders an expandable FAQ entry: a clickable header row with the question and a rotating arrow,
 * and below it an answer that appears only while the entry is expanded. FaqItem passes the arrow
 * and the question to TwoSlotRow, which places the question in a weighted text slot and the arrow
 * in a trailing slot. Each slot is wrapped by applyTextStyle, which gives it a default text style
 * and full content alpha. Expansion is read from state.isExpanded and never changed here.
 */
package cz.o2.active.clean.presentation.help.compose.component

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.unit.dp

import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.o2.active.clean.presentation.help.compose.state.HelpItemUiState
import cz.o2.active.R

@Composable
fun FaqItem(
    state: HelpItemUiState.Item.Faq,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    desc: StringDesc? = null
) {

    // animateContentSize animates the column's height when the answer text is added or removed, so
    // it does not jump.
    Column(
        modifier = modifier.animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The trailing lambda below becomes the second slot (the question) and first holds the
        // arrow; background comes before clickable, so the click indication draws over the
        // secondary background.
        TwoSlotRow(
            Modifier
                .background(ExtendedMaterialTheme.colors.backgroundSecondary, shape = RectangleShape)
                .clickable(
                    onClick = onClick
                ),
            first = {
                val rotation by animateFloatAsState(
                    targetValue = if (state.isExpanded) 0f else 180f,
                    label = "ItemIconRotation"
                )

                Icon(
                    painter = ImageDesc.fromResource(R.drawable.ic_arrow_up).resolvePainter(),
                    contentDescription = null,
                    modifier = if (rotation == 0f) {
                        Modifier
                    } else {
                        Modifier
                            .graphicsLayer(rotationZ = rotation)
                    },
                    tint = ExtendedMaterialTheme.colors.onBackground
                )
            }
        ) {
            Text(
                state.question.resolveComposable(),
                style = ExtendedMaterialTheme.typography.itemTitle
            )
        }
        // The answer is composed only while isExpanded is true; the header click just calls
        // onClick, so nothing expands unless the caller flips isExpanded in the state.
        if (state.isExpanded)
            Text(
                text = state.answer.resolveComposable(),
                style = ExtendedMaterialTheme.typography.body2,
                modifier = Modifier.padding(ExtendedMaterialTheme.spacing.mediumSmall)
            )

    }
}


@Composable
fun TwoSlotRow(
    modifier: Modifier,
    first: @Composable () -> Unit,
    second: @Composable () -> Unit
) {
    // The wrappers are crossed relative to parameter order: second gets body1 and goes into the
    // weighted box, first gets body2 and goes into the trailing box.
    val contentWrapper1 = second
        .applyTextStyle(ExtendedMaterialTheme.typography.body1)
    val contentWrapper2 = first
        .applyTextStyle(ExtendedMaterialTheme.typography.body2)

    // mergeDescendants makes accessibility services read the row as one node, and heightIn keeps
    // it at least 48dp tall even for a short question.
    Row(
        modifier
            .semantics(mergeDescendants = true) {}
            .heightIn(min = 48.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // weight(1f) gives this box all width left after the trailing box, so long text wraps
        // instead of pushing the icon out of the row.
        Box(
            Modifier
                .weight(1f, fill = true)
                .align(Alignment.CenterVertically)
                .padding(
                    horizontal = ExtendedMaterialTheme.spacing.mediumSmall,
                    vertical = ExtendedMaterialTheme.spacing.small
                ),
            contentAlignment = Alignment.CenterStart
        )
        { contentWrapper1() }
        Box(
            Modifier
                .align(Alignment.CenterVertically)
                .padding(end = ExtendedMaterialTheme.spacing.mediumSmall),
            contentAlignment = Alignment.Center
        ) {
            contentWrapper2()
        }
    }
}


// Wraps the content so it renders with the given text style at full content alpha.
fun (@Composable () -> Unit).applyTextStyle(
    textStyle: TextStyle
): @Composable () -> Unit {
    // Centers text inside its line height and disables trimming, so extra line spacing is split
    // evenly above and below each line.
    val merged =
        textStyle.copy(lineHeightStyle = LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Center,
            trim = LineHeightStyle.Trim.None
        )
        )
    return {
        CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.high) {
            // this is the wrapped composable passed as ProvideTextStyle's content; a Text given an
            // explicit style, as in FaqItem, uses that style instead of the provided one.
            ProvideTextStyle(merged, this)
        }
    }
}
