package cz.o2.active.fragments.rbt;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.Calendar;
import java.util.Date;

/**
 * Dialog for picking a date. Month and day are taken from the passed day (today if none is passed),
 * the year is taken from today.
 */
@AndroidEntryPoint
public class SetDateDialogFragment extends Hilt_SetDateDialogFragment {
	
	public final Date today = new Date();
	public Date selectedDate;
	public DatePickerDialog.OnDateSetListener dateSetListener;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must be non-null here; a missing KEY_DAY entry falls back to today.
		selectedDate = (Date) getArguments().getSerializable("cz.o2.domobilu.KEY_DAY");
		if (selectedDate == null) {
			selectedDate = today;
		}
	}

	@SuppressLint("NewApi")
	@NonNull
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		int day, month, year;

		Calendar c = Calendar.getInstance();
		c.setTime(selectedDate);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		// The year always comes from today, never from selectedDate, so a passed day keeps only
		// its month and day.
		c.setTime(today);
		year = c.get(Calendar.YEAR);

		// Calendar.MONTH and DatePickerDialog both count months from zero, so no adjustment is
		// needed. dateSetListener must be assigned before the dialog is created.
		return new DatePickerDialog(getActivity(), dateSetListener, year, month, day);
	}
}
