/*
 * Shows an alert dialog where the user types a voucher code, optionally prefilled from the
 * "voucher_code" argument and forced to upper case. The positive button gets its listener in
 * onStart rather than in the builder, so an empty code leaves the dialog open. A valid code hides
 * the keyboard, hands the code to a new RedeemVoucherTaskFragment that keeps this dialog's target
 * fragment, shows that fragment with showWaiting, and then dismisses the dialog. Cancel only hides
 * the keyboard before the dialog closes. The binding is held from onCreateDialog until
 * onDestroyView.
 */
package cz.o2.active.fragments.voucher

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.gardenex.kit.common.ContextUtils
import cz.o2.domobilu.R
import cz.o2.domobilu.application.O2Application
import cz.o2.domobilu.databinding.DialogVoucherRedeemBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RedeemVoucherDialog : Hilt_RedeemVoucherDialog() {
    /**
     * Set in onCreateDialog and reset to null in onDestroyView, so it is null outside that span.
     */
    private var binding: DialogVoucherRedeemBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Create base builder
        val builder = AlertDialog.Builder(requireActivity())
        // Inflates with the builder's context, which carries the dialog theme, rather than with
        // the activity's context.
        val binding = DialogVoucherRedeemBinding.inflate(LayoutInflater.from(builder.context))
        this.binding = binding
        // Assigning the array replaces any filters from the layout, and AllCaps turns typed "ab12"
        // into "AB12".
        binding.codeInput.filters = arrayOf<InputFilter>(InputFilter.AllCaps())

        // Check arguments and fill in views
        arguments?.let { bundle ->
            val code = bundle.getString("voucher_code")
            // The filter is set before this call, so a prefilled code is upper-cased as well.
            binding.codeInput.setText(code)
        }

        // Setup dialog
        builder.setView(binding.root)
            .setPositiveButton(getText(R.string.text_redeem_voucher), null)
            .setNegativeButton(getText(R.string.text_cancel)) { dialog, _ ->
                val editText = (dialog as AlertDialog).findViewById<EditText>(R.id.code_input)
                // The input is found through the dialog's views here, and the dialog closes by its
                // default behaviour once this handler returns.
                val inputMethodManager =
                    context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.hideSoftInputFromWindow(
                    editText!!.windowToken,
                    InputMethodManager.RESULT_UNCHANGED_SHOWN
                )
            }

        // Create dialog and return it
        return builder.create()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed.
        binding = null
    }

    /**
     * The dialog's buttons can be looked up only after it has been shown, and setting this
     * listener replaces the default one that would dismiss it.
     */
    override fun onStart() {
        super.onStart()

        // Override onClick on dialog buttons. Here we avoid dismissing the dialog on positive button click.
        val dialog = dialog as AlertDialog?
        if (dialog != null) {
            (dialog.getButton(DialogInterface.BUTTON_POSITIVE)).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val editText = getDialog()!!.findViewById<EditText>(R.id.code_input)
                    val code = editText!!.text.toString()

                    // If input is not valid, quit
                    if (TextUtils.isEmpty(code)) {
                        // Only a zero-length code is rejected, so a code of spaces passes, and
                        // returning here keeps the dialog open.
                        ContextUtils.getInstance(O2Application.getInstance()).showToast(R.string.error_select_role)
                        return
                    }

                    // Hide soft keyboard
                    val inputMethodManager =
                        context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Hides the keyboard before the dialog's window goes away.
                    inputMethodManager.hideSoftInputFromWindow(
                        editText!!.windowToken,
                        InputMethodManager.RESULT_UNCHANGED_SHOWN
                    )

                    // Create task fragment with the code
                    val args = Bundle()
                    // The task fragment reads this key back in its onCreate.
                    args.putString(RedeemVoucherTaskFragment.ARG_CODE, code)
                    val fragment = RedeemVoucherTaskFragment()
                    fragment.arguments = args
                    // Forwards this dialog's own target fragment with request code 0.
                    fragment.setTargetFragment(targetFragment, 0)

                    // Show task fragment
                    fragment.showWaiting(parentFragmentManager)
                    // Dismisses only after the task fragment has been handed to the fragment
                    // manager.
                    dismiss()
                }
            })
        }
    }
}
