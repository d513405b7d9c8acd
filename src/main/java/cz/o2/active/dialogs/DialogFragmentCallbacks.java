package cz.o2.active.dialogs;

import android.content.DialogInterface;

public interface DialogFragmentCallbacks {

    /**
     * No-op default, so callers can invoke callbacks without a null check when no listener was
     * found.
     */
    DialogFragmentCallbacks EMPTY = (dialogFragment, dialog, which) -> { };

    /**
     * A call-back for when the user presses a button.
     *
     * @param dialogFragment the dialog calling the call-back
     * @param dialog the dialog the user clicked on
     * @param which the button that was clicked (ex. {@link DialogInterface#BUTTON_POSITIVE}) or the
     * position of the item clicked
     */
    void onDialogButtonClick(MessageDialogFragment dialogFragment,
            DialogInterface dialog, int which);

}
