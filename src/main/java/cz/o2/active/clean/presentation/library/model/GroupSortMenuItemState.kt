/*
 * Holds a menu item's visibility and drawable icon, hidden by default.
 */
package cz.o2.active.clean.presentation.library.model

import androidx.annotation.DrawableRes
import cz.o2.active.R

data class GroupSortMenuItemState(
  val isVisible: Boolean = false,
  @DrawableRes val iconDrawableRes: Int = R.drawable.img_group,
)
