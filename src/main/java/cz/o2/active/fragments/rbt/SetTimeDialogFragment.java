/*
 * Shows an hour picker in an alert dialog and reports the confirmed hour to valueChangeListener.
 * onCreate reads the initial hour and whether the range is shifted from the arguments.
 * onCreateDialog then builds a picker over 0 to 23, or 1 to 24 when shifted, labelled as whole
 * hours.
 */
package cz.o2.active.fragments.rbt;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import cz.o2.domobilu.R;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SetTimeDialogFragment extends Hilt_SetTimeDialogFragment {
	
	public int hour;
	public boolean shifted;
	public NumberPicker.OnValueChangeListener valueChangeListener;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hour = getArguments().getInt("cz.o2.domobilu.KEY_HOUR");
		shifted = getArguments().getBoolean("cz.o2.domobilu.KEY_SHIFTED");
	}

	@SuppressLint("NewApi")
	@NonNull
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		final NumberPicker numberPicker = new NumberPicker(getActivity());
		int min = shifted ? 1 : 0;
		// Shifted gives 1..24 and unshifted gives 0..23, so there are always 24 values to match
		// the 24 labels below; for example, shifted shows "1:00" through "24:00".
		int max = min != 0? 24 : 23;
		numberPicker.setMinValue(min);
		numberPicker.setMaxValue(max);
		String[] arr = new String[24];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = String.valueOf(min++) + ":00";
		}
		numberPicker.setDisplayedValues(arr);
		numberPicker.setValue(hour);
		numberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
		alertDialogBuilder.setMessage("Vyberte hodinu:");
		alertDialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public final void onClick(DialogInterface dialog, int which) {
				// The old and new arguments both carry the current picker value;
				// valueChangeListener must be assigned by the caller before the user confirms.
				valueChangeListener.onValueChange(numberPicker, numberPicker.getValue(), numberPicker.getValue());
			}
		});
		alertDialogBuilder.setNegativeButton(R.string.cancel, null);
		alertDialogBuilder.setView(numberPicker);

		return alertDialogBuilder.create();
	}
}
