/*
 * Shows a dialog with a title and a scrolling list of choices, plus two row composables for
 * drawing those choices. SingleChoiceSelectionDialog puts the title and a LazyColumn inside
 * AlertDialogContent and draws each item through itemContent. By default that is
 * SingleChoiceSelectionItem, which reports a tap through onItemSelected.
 * SingleChoiceSelectionIndicatorItem is an alternative row that also shows a check mark on the
 * selected item. None of these composables hold state or close the dialog when an item is picked;
 * taps reach the caller only through callbacks, and dismissal goes to onCancel.
 */
package com.gardenex.kit.common.presentation.component.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.gardenex.kit.common.R
import com.gardenex.kit.common.presentation.component.dialog.model.SingleChoiceSelectionDialogItem
import com.gardenex.kit.common.presentation.component.dialog.model.SingleChoiceSelectionIndicatorDialogItem
import com.gardenex.kit.common.presentation.component.resource.image.ImageDesc
import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

/**
 * The cast is unchecked because onItemSelected takes T, but the default row expects the base item type.
 * The row only passes back the item it was given, which is a T.
 */
@Suppress("UNCHECKED_CAST")
@Composable
public fun <T : SingleChoiceSelectionDialogItem> SingleChoiceSelectionDialog(
    title: StringDesc,
    items: List<T>,
    onCancel: () -> Unit,
    modifier: Modifier = Modifier,
    onItemSelected: (T) -> Unit = {},
    itemContent: @Composable (T) -> Unit = {
        // The selection callback is handed on unchanged to the default item row
        SingleChoiceSelectionItem(it, onItemSelected as (SingleChoiceSelectionDialogItem) -> Unit)
    },
) {
    // Content padding sets only top and bottom, so rows reach the dialog's side edges and their
    // own horizontalPadding indents the text.
    AlertDialogContent(
        modifier = modifier,
        contentPadding = PaddingValues(
            top = ExtendedMaterialTheme.spacing.large,
            bottom = ExtendedMaterialTheme.spacing.extraSmall
        ),
        title = {
            AlertDialogText(
                text = title,
                modifier = Modifier.padding(horizontal = ExtendedMaterialTheme.spacing.large),
                style = ExtendedMaterialTheme.typography.h6
            )
        },
        text = {
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // A null key ties rows to their list position, and a null content type treats
                // every row as the same kind for reuse.
                items(
                    items,
                    key = null,
                    contentType = { null }
                ) {
                    // onItemSelected is used only by the default itemContent, so a custom
                    // itemContent must call its own selection handler.
                    itemContent.invoke(it)
                }
            }
        },
        onDismissRequest = onCancel
    )
}

/**
 * Tapping reports the item to onClick but never changes item.selected; the caller must pass in
 * updated items to move the check mark.
 */
@Composable
public fun SingleChoiceSelectionIndicatorItem(
    item: SingleChoiceSelectionIndicatorDialogItem,
    onClick: (SingleChoiceSelectionIndicatorDialogItem) -> Unit,
    modifier: Modifier = Modifier,
    verticalPadding: Dp = ExtendedMaterialTheme.spacing.small,
    horizontalPadding: Dp = ExtendedMaterialTheme.spacing.large,
) {
    // clickable comes before padding, so the padded area is part of the touch target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick.invoke(item) }
            .padding(horizontal = horizontalPadding, vertical = verticalPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            style = ExtendedMaterialTheme.typography.body1,
            textAlign = TextAlign.Start,
            text = item.getLabel()
        )
        // Both the label and this box have weight 1f, so the check column takes half the row
        // width. It is laid out even when empty, so the label width stays the same whether or not
        // the item is selected.
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = ExtendedMaterialTheme.spacing.medium),
            contentAlignment = Alignment.Center
        ) {
            if (item.selected) {
                // With a null contentDescription, accessibility services do not announce the check
                // mark.
                Icon(
                    painter = ImageDesc.fromResource(R.drawable.ic_check_15).resolvePainter(),
                    contentDescription = null,
                    tint = ExtendedMaterialTheme.colors.secondary
                )
            }
        }
    }
}

/**
 * A row made of a single full-width text label with no selection mark.
 */
@Composable
public fun SingleChoiceSelectionItem(
    item: SingleChoiceSelectionDialogItem,
    onItemClick: (SingleChoiceSelectionDialogItem) -> Unit,
    modifier: Modifier = Modifier,
    minHeight: Dp = 24.dp,
    verticalPadding: Dp = ExtendedMaterialTheme.spacing.small,
    horizontalPadding: Dp = ExtendedMaterialTheme.spacing.large,
) {
    // defaultMinSize is applied after padding, so it sets a minimum for the text area only. With
    // the 24.dp default, the row is at least 24.dp plus twice the small spacing tall.
    Text(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onItemClick.invoke(item) }
            .padding(horizontal = horizontalPadding, vertical = verticalPadding)
            .defaultMinSize(minHeight = minHeight),
        style = ExtendedMaterialTheme.typography.body1,
        text = item.getLabel()
    )
}
