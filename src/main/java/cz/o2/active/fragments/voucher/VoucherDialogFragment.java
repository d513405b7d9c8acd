/*
 * Shows a voucher message in an AlertDialog. The dialog's single button either opens the voucher's
 * landing page, follows its deep link, or just closes. showVoucherDialog stores the voucher fields
 * in the arguments, and onCreateDialog reads them back. The overridden show skips showing when the
 * FragmentManager can no longer commit.
 */
package cz.o2.active.fragments.voucher;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import cz.o2.active.entities.LandingPage;
import cz.o2.active.entities.Voucher;
import cz.o2.active.tools.DeepLinksHandler;
import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.LandingPageActivity;

import dagger.hilt.android.AndroidEntryPoint;

import javax.inject.Inject;

/**
 * Dialog showing a voucher message. Allows to open link connected to voucher.
 */
@AndroidEntryPoint
public class VoucherDialogFragment extends Hilt_VoucherDialogFragment {

    /**
     * Filled during the first onAttach by the Hilt base class, so it is set before onCreateDialog
     * uses it.
     */
    @Inject
    DeepLinksHandler deepLinksHandler;

    /**
     * Keys "message", "link" and "page" must match those read in onCreateDialog. The link and page
     * may be null.
     */
    public static void showVoucherDialog(@NonNull Voucher voucher, @NonNull FragmentManager fragmentManager) {
        Bundle args = new Bundle();
        args.putString("message", voucher.getMessage());
        args.putString("link", voucher.getLink());
        args.putParcelable("page", voucher.getLandingPage());
        VoucherDialogFragment voucherDialogFragment = new VoucherDialogFragment();
        voucherDialogFragment.setArguments(args);
        voucherDialogFragment.show(fragmentManager, "voucher");
    }

    @Override
    public final @NonNull @SuppressLint("InflateParams") Dialog onCreateDialog(Bundle state) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        // Inflated with a null parent, which the InflateParams suppression covers, because the
        // builder's dialog hosts the view.
        View root = inflater.inflate(2131624044, null);
        builder.setView(root);

        TextView submitText = root.findViewById(R.id.alert_text);
        // Relies on arguments set by showVoucherDialog. An instance created another way has null
        // arguments and fails here.
        submitText.setText(getArguments().getString("message"));

        final String link = getArguments().getString("link");
        final LandingPage landingPage = getArguments().getParcelable("page");

        // Landing page first, then a link that deepLinksHandler accepts. Otherwise the button has
        // a different label and a null listener, so pressing it only dismisses the dialog.
        if (landingPage != null) {
            builder.setPositiveButton(getText(2132082994), (dialog, which) -> {
                Intent landingPageIntent = LandingPageActivity.createIntent((ContextWrapper) getContext(), landingPage, link);
                startActivity(landingPageIntent);
            });
        } else {
            if (deepLinksHandler.isNonCouponLink(link)) {
                builder.setPositiveButton(getText(2132082994), (dialog, which) -> deepLinksHandler.openDeepLink(getActivity(), link, null));
            } else {
                builder.setPositiveButton(getText(2132082911), null);
            }
        }
        return builder.create();
    }

    @Override
    public final void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Calling show after the manager is destroyed or has saved state would commit illegally,
        // so in that case the dialog is silently not shown.
        if (!manager.isDestroyed() && !manager.isStateSaved()) {
            super.show(manager, tag);
        }
    }
}
