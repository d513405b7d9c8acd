/*
 * Dialog fragment that builds an AlertDialog from the title, message and button labels in its
 * arguments bundle. Every button click is forwarded to a DialogFragmentCallbacks chosen at attach
 * time: the target fragment if it implements the interface, else the host context, else the no-op
 * EMPTY. onDetach drops the reference by restoring EMPTY. On TV devices, onStart moves focus to
 * the positive button, or to the neutral one if there is no positive button.
 */
package cz.o2.active.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.gardenex.kit.common.JavaUtils;

import cz.o2.domobilu.application.O2Application;

import dagger.hilt.android.AndroidEntryPoint;

import timber.log.Timber;

@AndroidEntryPoint
public class MessageDialogFragment extends Hilt_MessageDialogFragment implements DialogInterface.OnClickListener
{

    /**
     * Builder to be used for instantiating new instance of {@code MessageDialogFragment}.
     */
    public static final class Builder extends BaseBuilder<Builder, MessageDialogFragment>
    {
        /**
         * All configuration is handled by BaseBuilder; this subclass only fixes the type
         * parameters.
         */
        public Builder(final Context context)
        {
            super(context);
        }
    }

    // Instance state
    public DialogFragmentCallbacks callbacks = DialogFragmentCallbacks.EMPTY;

    @CallSuper
    @Override
    public final void onAttach(@NonNull Context context)
    {
        // Runs the base attach first, so the context wrapper and injection are in place before the
        // callback lookup.
        super.onAttach(context);

        // Find callbacks

        final Fragment targetFragment = getTargetFragment();
        // The target fragment wins over the host. If both implement the interface, clicks go to
        // the target fragment.
        if (targetFragment instanceof DialogFragmentCallbacks) {
            callbacks = (DialogFragmentCallbacks) targetFragment;

        } else if (context instanceof DialogFragmentCallbacks) {
            callbacks = (DialogFragmentCallbacks) context;

        } else {
            Timber.w("%s does not have DialogFragmentCallbacks.", this);
            callbacks = DialogFragmentCallbacks.EMPTY;
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is a DialogInterface button constant such as BUTTON_POSITIVE, so one callback can
        // tell the buttons apart.
        callbacks.onDialogButtonClick(this, dialog, which);
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState)
    {
        // requireArguments throws IllegalStateException if the fragment was created without an
        // arguments bundle.
        final Bundle args = requireArguments();
        final CharSequence title = args.getCharSequence("net.xpece.android.app.BaseDialogFragment.TITLE");
        final CharSequence message = args.getCharSequence("net.xpece.android.app.BaseDialogFragment.MESSAGE");
        final CharSequence positive = args.getCharSequence("net.xpece.android.app.BaseDialogFragment.POSITIVE");
        final CharSequence negative = args.getCharSequence("net.xpece.android.app.BaseDialogFragment.NEGATIVE");
        final CharSequence neutral = args.getCharSequence("net.xpece.android.app.BaseDialogFragment.NEUTRAL");

        // A key that is absent reads as null, and AlertDialog shows no button for an empty label,
        // so only the buttons with labels appear.
        return new AlertDialog.Builder(requireContext())
                .setPositiveButton(positive, this)
                .setNegativeButton(negative, this)
                .setNeutralButton(neutral, this)
                .setTitle(title)
                .setMessage(message)
                .create();
    }

    @CallSuper
    @Override
    public final void onDetach()
    {
        // Reset before the base detach, so a click that arrives after detach reaches the no-op
        // callback instead of the old host.
        callbacks = DialogFragmentCallbacks.EMPTY;
        super.onDetach();
    }


    @Override
    public final void onStart() {
        super.onStart();
        // getDialog can be null, and the instanceof test then fails, so no focus change is tried.
        final Dialog dialog = getDialog();
        if (JavaUtils.isTv(O2Application.getInstance()) && dialog instanceof AlertDialog) {

            final AlertDialog alertDialog = (AlertDialog) dialog;
            final View positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            final View neutralButton = alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL);

            // Focus goes to the positive button first and to the neutral button only when the
            // positive one is absent; the negative button is never focused here.
            if (positiveButton != null) {
                positiveButton.requestFocus();
            }else if (neutralButton != null){
                neutralButton.requestFocus();
            }
        }
    }
}
