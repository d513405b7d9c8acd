/*
 * Handles clicks on the gift-purchase dialog's buttons, with the constructor's mode choosing the
 * behaviour. Mode 0 passes the fragment and dialog to the static validateAndSubmit, and any other
 * mode turns the dialog to its second step.
 */
package cz.o2.active.fragments.dialogs

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.gardenex.kit.common.extension.hideKeyboard
import cz.o2.active.adapters.listing.ListingClickListener

class BuyAsGiftDialogClickListener(
    private val fragment: BuyAsGiftDialogFragment,
    private val dialog: AlertDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> BuyAsGiftDialogFragment.validateAndSubmit(fragment, dialog)
            // Switch the dialog from the form to the summary step
            else -> {
                fragment.binding.formLayout.hideKeyboard()
                val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                // The positive button's listener is replaced, so the next press goes to
                // ListingClickListener with the BuyAsGift type instead of back into this class.
                button.setOnClickListener(ListingClickListener(button, ListingClickListener.Type.BuyAsGift, fragment, dialog))
                button.setText(2132082773)
                val negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                // With the negative button gone, the positive action is the only one left in this
                // step.
                negativeButton.visibility = View.GONE
                val binding = fragment.binding
                binding.formLayout.visibility = View.GONE
                binding.summaryLayout.visibility = View.VISIBLE
                binding.formHint.visibility = View.GONE
            }
        }
    }

}
