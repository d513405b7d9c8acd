/*
 * Builds the confirmation dialog for deactivating the RBT service from a custom layout. The
 * deactivate button is handled by DeactivateRbtServiceClickListener, which receives this fragment;
 * the cancel button has no listener and only dismisses the dialog.
 */
package cz.o2.active.fragments.rbt;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import cz.o2.active.R;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class DeactivateRbtServiceDialogFragment extends Hilt_DeactivateRbtServiceDialogFragment
{
	@Override
	@SuppressLint("InflateParams")
	@NonNull
	public final Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

		LayoutInflater inflater = LayoutInflater.from(builder.getContext());
		// No parent is passed because setView attaches the view to the dialog, hence the
		// suppressed InflateParams warning.
		View dialogView = inflater.inflate(R.layout.dialog_deactivate_rbt_service, null);

		builder.setView(dialogView)
		       .setPositiveButton(R.string.buttonDeactivate, new DeactivateRbtServiceClickListener(this))
		       .setNegativeButton(R.string.buttonCancel, null);

		return builder.create();
	}
}
