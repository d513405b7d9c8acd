/*
 * Shows a cancellable list dialog of time-interval choices and forwards the tapped item index to
 * itemClickListener. The KEY_ALL argument selects the all-intervals list; otherwise the custom-off
 * list is shown. The caller must set itemClickListener before the dialog is built, because its
 * value is captured at that point.
 */
package cz.o2.active.fragments.rbt;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import cz.o2.domobilu.R;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SetTimeIntervalsFragment extends Hilt_SetTimeIntervalsFragment {
	
	public DialogInterface.OnClickListener itemClickListener;
	public boolean allDay;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		allDay = getArguments().getBoolean("cz.o2.domobilu.KEY_ALL");
	}

	@SuppressLint("NewApi")
	@NonNull
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		int arrayId = R.array.array_intervals_custom_off;
		if (allDay) {
			arrayId = R.array.array_intervals_all;
		}
		builder.setCancelable(true)
				.setItems(arrayId, itemClickListener);
		return builder.create();
	}
}
