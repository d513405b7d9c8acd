/*
 * Draws a 1.dp horizontal rule in the theme's outline color, with a preview that renders it inside
 * ExtendedTheme on the theme's background color.
 */
package cz.o2.active.clean.presentation.account.orders.compose.component.item

import androidx.compose.foundation.background
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.gardenex.kit.common.presentation.theme.ExtendedMaterialTheme
import com.gardenex.kit.common.presentation.theme.ExtendedTheme

@Composable
fun MyOrdersItemDivider(
  modifier: Modifier = Modifier
) {
  // With a startIndent of 0.dp, the line starts at the left edge of whatever space the caller's
  // modifier gives it.
  Divider(
    modifier = modifier,
    color = ExtendedMaterialTheme.colors.outline,
    thickness = 1.dp,
    startIndent = 0.dp
  )
}

@Preview
@Composable
private fun MyOrdersItemDividerPreview() {
  ExtendedTheme {
    // The background goes through the public modifier parameter, so the preview also shows a
    // caller's modifier being applied.
    MyOrdersItemDivider(
      modifier = Modifier.background(ExtendedMaterialTheme.colors.background, RectangleShape)
    )
  }
}
