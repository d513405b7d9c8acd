/*
 * Shows a progress dialog that the user cannot dismiss. newInstance stores the message in the
 * arguments bundle, and onCreateDialog reads it back, falling back to a string resource when it is
 * missing or empty. The dialog is an indeterminate AppCompatProgressDialog, so the caller has to
 * dismiss the fragment itself.
 */
package cz.o2.active.fragments.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cz.o2.active.dialogs.AppCompatProgressDialog;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Indeterminate progress dialog fragment.
 */
@AndroidEntryPoint
public class IndeterminateProgressDialogFragment extends Hilt_IndeterminateProgressDialogFragment {

    /**
     * Creates a new instance of progress dialog.
     *
     * @param message
     *            The dialog body message.
     * @return Progress dialog.
     */
    public static IndeterminateProgressDialogFragment newInstance(String message) {
        Bundle bundle = new Bundle();
        // onCreateDialog reads the message back under this same key.
        bundle.putCharSequence("cz.o2.domobilu.MESSAGE", message);

        IndeterminateProgressDialogFragment fragment = new IndeterminateProgressDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /*
     * Overridden methods.
     */

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        CharSequence message = bundle != null ? bundle.getCharSequence("cz.o2.domobilu.MESSAGE") : null;
        // Covers missing arguments as well as a null or empty message; for example,
        // newInstance("") shows the resource text.
        if (TextUtils.isEmpty(message)) {
            message = getText(2132083568);
        }

        AppCompatProgressDialog dialog = new AppCompatProgressDialog(getActivity(), 0);
        dialog.updateMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        // Both calls are needed: the dialog flag blocks outside touches, and setCancelable on the
        // fragment blocks the back key.
        this.setCancelable(false);
        return dialog;
    }
}
