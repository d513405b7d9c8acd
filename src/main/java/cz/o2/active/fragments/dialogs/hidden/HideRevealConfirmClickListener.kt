/*
 * Forwards a press on either confirmation button to onConfirmResult, with the fixed confirmed flag
 * given at construction.
 */
package cz.o2.active.fragments.dialogs.hidden

import android.content.DialogInterface

class HideRevealConfirmClickListener(
    private val fragment: HideRevealLibraryModelsConfirmationDialogFragment,
    private val confirmed: Boolean,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.onConfirmResult(dialog, confirmed)
    }

}
