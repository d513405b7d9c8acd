/*
 * Turns a radio-button choice in the group-and-sort popup into a grouping type and reports it
 * through the window's group-type callback. It then closes the popup and clears the window's
 * reference to it. The callback runs before the popup is dismissed.
 */
package app.ui.listeners;

import android.widget.PopupWindow;
import android.widget.RadioGroup;

import cz.o2.active.clean.presentation.medialist.model.MediaListGroupType;
import cz.o2.active.clean.presentation.medialist.popup.MediaListGroupSortItemsPopupWindow;

public final class PopupGroupListener implements RadioGroup.OnCheckedChangeListener {
    public final MediaListGroupSortItemsPopupWindow sortItemsWindow;

    public PopupGroupListener(MediaListGroupSortItemsPopupWindow mediaListGroupSortItemsPopupWindow) {
        this.sortItemsWindow = mediaListGroupSortItemsPopupWindow;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        MediaListGroupType mediaListGroupType;
        MediaListGroupSortItemsPopupWindow mediaListGroupSortItemsPopupWindow = this.sortItemsWindow;
        if (checkedId == R.id.radio_By_Author) {
            mediaListGroupType = MediaListGroupType.BY_AUTHOR;
        } else if (checkedId != R.id.radio_series) {
            mediaListGroupType = MediaListGroupType.NONE;
        } else {
            mediaListGroupType = MediaListGroupType.BY_SERIES;
        }
        mediaListGroupSortItemsPopupWindow.getOnGroupTypeChanged().invoke(mediaListGroupType);
        PopupWindow popupWindow = mediaListGroupSortItemsPopupWindow.getPopupWindow();
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // Cleared even when the popup was already hidden, so the window keeps no popup
            // reference; a null popup skips both steps.
            mediaListGroupSortItemsPopupWindow.setPopupWindow(null);
        }
    }
}
