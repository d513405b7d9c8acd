/*
 * Confirmation dialog for activating a club: onCreate takes the club id and variant from the
 * arguments, onCreateDialog shows a message chosen by the variant, and the buttons or a cancel
 * report back to the target fragment through Callbacks. The target fragment must implement
 * Callbacks, since each answer casts it to that type.
 */
package cz.o2.active.fragments.club;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import cz.o2.active.fragments.purchase.ActivationManagerDialogFragment;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ActivationDialogFragment extends Hilt_ActivationDialogFragment implements DialogInterface.OnClickListener {

    public String clubId;
    public ActivationManagerDialogFragment.Variant variant;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        // Without arguments the dialog dismisses itself and leaves both fields null.
        if (args == null) {
            dismiss();
            return;
        }

        clubId = args.getString("clubId");
        variant = (ActivationManagerDialogFragment.Variant) args.getSerializable("variant");

        // A missing club id also dismisses, though the variant has already been read.
        if (clubId == null) {
            dismiss();
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        View messageView = inflater.inflate(2131624032, null);

        final TextView content = (TextView) messageView.findViewById(2131428788);

        // The variant's ordinal selects the message text
        switch (variant.ordinal()) {
            // Ordinal 1 shows its own text; ordinal 2 also fills the subscription view and makes
            // it visible, which no other case does; ordinal 0 and any others take the default
            // text; variant must be non-null here.
            case 1:
                content.setText(2132083197);
                break;

            case 2:
                TextView subscription_info = (TextView) messageView.findViewById(2131428111);
                subscription_info.setText(2132083196);
                subscription_info.setVisibility(View.VISIBLE);
                content.setText(2132083195);
                break;

            default:
                content.setText(2132083195);
                break;
        }

        builder
                .setView(messageView)
                .setTitle(2132082916)
                .setPositiveButton(2132083839, this)
                .setNegativeButton(2132082832, this);
        return builder.create();
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Cancelling the dialog reports the same outcome as the negative button.
        Callbacks callbacks = (Callbacks) getTargetFragment();
        callbacks.onActivationCancelled();
    }

    @Override

    public final void onClick(DialogInterface dialog, int which) {
        // Only the positive button confirms, passing the stored club id and variant; every other
        // button counts as cancellation.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Callbacks callbacks = (Callbacks) getTargetFragment();
            callbacks.onActivationConfirmed(clubId, variant);
        } else {
            Callbacks callbacks = (Callbacks) getTargetFragment();
            callbacks.onActivationCancelled();
        }
    }

    /**
     * Implemented by the target fragment to learn the user's choice.
     */
    public interface Callbacks {
        void onActivationConfirmed(String clubId, ActivationManagerDialogFragment.Variant variant);

        void onActivationCancelled();
    }
}
