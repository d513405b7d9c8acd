/*
 * Shows a scrolling list for choosing a book reader type, with a header text, one selectable row
 * for each entry in the state's items, and a footer text. The screen keeps no state of its own:
 * each row's look comes from its selectableState, and a tap is passed up as
 * BookReaderTypeItemClick carrying that item, so the caller must update the state for the
 * selection to change.
 */
package cz.o2.active.clean.presentation.account.reader.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.gardenex.kit.common.presentation.component.resource.string.StringDesc
import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme

import cz.o2.active.R
import cz.o2.active.clean.domain.repository.user.model.UserBookReaderType
import cz.o2.active.clean.presentation.account.reader.compose.action.BookReaderTypeScreenAction
import cz.o2.active.clean.presentation.account.reader.compose.state.BookReaderTypeItemUiState
import cz.o2.active.clean.presentation.account.reader.compose.state.BookReaderTypeScreenUiState
import cz.o2.active.clean.presentation.common.compose.component.menu.SelectableWideMenuItem
import cz.o2.active.clean.presentation.common.compose.component.menu.SelectableWideMenuItemUiState
import cz.o2.active.clean.presentation.common.compose.component.menu.WideMenuItemsFooter
import cz.o2.active.clean.presentation.common.compose.component.menu.WideMenuItemsHeader
import cz.o2.active.clean.presentation.account.reader.mapper.title
import cz.o2.active.presentation.theme.branding.o2Branding

@Composable
fun BookReaderTypeScreen(
    state: BookReaderTypeScreenUiState,
    onAction: (BookReaderTypeScreenAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Vertical content padding uses the theme's medium spacing, and rows are 2dp apart, so the
    // header and footer get the same gap as the rows.
    LazyColumn(
        modifier = modifier
            .fillMaxSize(),
        contentPadding = PaddingValues(vertical = ExtendedMaterialTheme.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(space = 2.dp),
    ) {
        // The header is its own lazy item, so it scrolls away with the rows rather than staying
        // pinned.
        item {
            WideMenuItemsHeader(
                desc = StringDesc.ofResource(R.string.account_bookReaderType_header),
            )
        }
        // The title is resolved from the item's type through the imported title mapping, so the
        // wording depends on the type and not on the item.
        items(
            items = state.items,
        ) { item ->
            SelectableWideMenuItem(
                title = StringDesc.ofResource(item.type.title),
                onClick = { onAction(BookReaderTypeScreenAction.BookReaderTypeItemClick(item)) },
                uiState = item.selectableState,
            )
        }
        // The footer comes after the last row, so with an empty items list the header and footer
        // sit next to each other.
        item {
            WideMenuItemsFooter(
                text = StringDesc.ofResource(R.string.account_bookReaderType_footer),
            )
        }
    }
}

@Preview
@Composable
private fun BookReaderTypeScreenPreview() {
    // The theme wrapper is needed because the screen reads spacing and colors from
    // ExtendedMaterialTheme.
    ExtendedMaterialTheme(o2Branding) {
        // The preview builds a row for every UserBookReaderType with KINDLE selected, and it adds
        // a background because the screen draws none itself.
        BookReaderTypeScreen(
            state = BookReaderTypeScreenUiState(
                items = UserBookReaderType.entries.map { type ->
                    BookReaderTypeItemUiState(
                        type = type,
                        selectableState =
                            if (type == UserBookReaderType.KINDLE) SelectableWideMenuItemUiState.Selected
                            else SelectableWideMenuItemUiState.Enabled,
                    )
                },
            ),
            onAction = {},
            modifier = Modifier
                .background(
                    color = ExtendedMaterialTheme.colors.background,
                    shape = RectangleShape,
                ),
        )
    }
}
