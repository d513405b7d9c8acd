/*
 * Asks the user to confirm deactivating a club; confirming hands the club id to a
 * ClubDeactivationTaskFragment, shown through showWaiting, which sends the request. The club id
 * comes from the CLUB_ID argument in onCreate and must be set before onCreateDialog runs.
 */
package cz.o2.active.fragments.club;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import cz.o2.active.entities.Club;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class ClubDeactivationDialogFragment extends Hilt_ClubDeactivationDialogFragment {

    public String clubId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments clubId stays null, and onCreateDialog dereferences it, so arguments
        // are required.
        if (this.getArguments() == null) {
            return;
        }

        this.clubId = this.getArguments().getString("CLUB_ID");
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        View messageView = inflater.inflate(2131624035, null);

        // The books club gets different text in the layout's extra view.
        if (this.clubId.equals("books")) {
            final TextView content = messageView.findViewById(2131428111);
            content.setText(2132082833);
        }

        builder
                .setView(messageView)
                .setTitle(Club.getName(this.clubId, getContext()))
                .setPositiveButton(2132083840, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Context context = getContext();
                        // The task fragment reads its club under the key clubId, which differs
                        // from the CLUB_ID key this dialog reads.
                        Bundle args = new Bundle();
                        args.putCharSequence("net.xpece.android.app.BaseDialogFragment.MESSAGE", context.getText(2132082970));
                        args.putString("clubId", clubId);
                        ClubDeactivationTaskFragment taskFragment = new ClubDeactivationTaskFragment();
                        taskFragment.setArguments(args);
                        taskFragment.showWaiting(getFragmentManager());
                    }
                })
                .setNegativeButton(2132083469, null);
        return builder.create();
    }

}
