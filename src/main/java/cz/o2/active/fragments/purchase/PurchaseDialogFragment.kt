package cz.o2.active.fragments.purchase

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import cz.o2.active.R
import cz.o2.active.entities.PurchaseOption
import dagger.hilt.android.AndroidEntryPoint

/**
 * Confirms a carrier or common-credit purchase of the option's item. The answer goes to the target
 * fragment, which must implement Callbacks.
 */
@AndroidEntryPoint
class PurchaseDialogFragment : Hilt_PurchaseDialogFragment(), DialogInterface.OnClickListener {

    interface Callbacks {
        /**
         * The user confirmed the purchase.
         */
        fun onPurchase()

        /**
         * The dialog closed without a purchase.
         */
        fun onDismiss()
    }

    private var purchaseConfirmed = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val purchaseOption = requireArguments().getParcelable<PurchaseOption>("purchaseOption")!!
        val context = requireContext()

        return AlertDialog.Builder(context)
            .setTitle(purchaseOption.item.title)
            .setMessage(purchaseOption.getTitle(context, false))
            .setPositiveButton(R.string.dialog_purchase_confirm, this)
            .setNegativeButton(android.R.string.cancel, this)
            .create()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            purchaseConfirmed = true
            (targetFragment as Callbacks?)?.onPurchase()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A confirmed purchase goes on without this dialog; anything else ends the process.
        if (!purchaseConfirmed) {
            (targetFragment as Callbacks?)?.onDismiss()
        }
    }
}
