/*
 * Profile step that limits the melody to a day-and-month range as well as the hour range inherited
 * from SetProfile. onCreate sets the layout and resets the range to the whole year. It then wires
 * the hour pickers and two date pickers, whose listeners write startDate and endDate as dd.MM and
 * update the labels. buildTimeSettings passes the settings through, so Next never stops on this
 * screen.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import cz.o2.active.entities.RbtProfile;
import cz.o2.active.fragments.rbt.SetDateDialogFragment;
import cz.o2.domobilu.R;
import cz.o2.domobilu.tools.Tools;

import dagger.hilt.android.AndroidEntryPoint;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@AndroidEntryPoint
public class SetProfileDate extends Hilt_SetProfileDate {

    public TextView fromDateView;
    public TextView toDateView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131624375);
        setupActionBar();

        // Every creation, including recreation, resets the range to 01.01–31.12 in the same dd.MM
        // form that the listeners write.
        timeSettings.startDate = "01.01";
        timeSettings.endDate = "31.12";
        // Has to run after setContentView, because it looks up btnTimeFrom and btnTimeTo in this
        // layout.
        super.bindTimeViews();

        ViewGroup fromTimeContainer = (ViewGroup) findViewById(R.id.btnDateFrom);
        fromDateView = (TextView) fromTimeContainer
                .findViewById(2131428610);
        fromTimeContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Tools.parseDate turns the stored dd.MM string into the Date that the picker
                // shows first.
                Date day = Tools.parseDate(timeSettings.startDate);
                Bundle args = new Bundle();
                args.putSerializable("cz.o2.domobilu.KEY_DAY", day);
                SetDateDialogFragment dialog = new SetDateDialogFragment();
                dialog.setArguments(args);
                dialog.dateSetListener = fromDateListener;
                dialog.show(getSupportFragmentManager(), "Date From Picker");
            }
        });

        ViewGroup toTimeContainer = (ViewGroup) findViewById(R.id.btnDateTo);
        toDateView = (TextView) toTimeContainer.findViewById(2131428611);
        toTimeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Date day = Tools.parseDate(timeSettings.endDate);
                Bundle args = new Bundle();
                args.putSerializable("cz.o2.domobilu.KEY_DAY", day);
                SetDateDialogFragment dialog = new SetDateDialogFragment();
                dialog.setArguments(args);
                dialog.dateSetListener = toDateListener;
                dialog.show(getSupportFragmentManager(), "Date To Picker");
            }
        });

    }

    public final DatePickerDialog.OnDateSetListener fromDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                int dayOfMonth) {
            // Only day and month matter. The Date is built in the picked year, which the patterns
            // drop, and monthOfYear is 0-based as the Date constructor expects. For example, 5 March is
            // stored as 05.03 and shown with a non-breaking space.
            timeSettings.startDate = new SimpleDateFormat("dd.MM", Locale.getDefault())
                    .format(new Date(year - 1900, monthOfYear, dayOfMonth));
            fromDateView.setText(new SimpleDateFormat("d.\u00a0M.", Locale.getDefault())
                    .format(new Date(year - 1900, monthOfYear, dayOfMonth)));
        }
    };

    public final DatePickerDialog.OnDateSetListener toDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                int dayOfMonth) {
            // Same conversion as fromDateListener, applied to the end of the range: 31 December is
            // stored as 31.12 and shown as 31. 12. with a non-breaking space.
            timeSettings.endDate = new SimpleDateFormat("dd.MM", Locale.getDefault())
                    .format(new Date(year - 1900, monthOfYear, dayOfMonth));
            toDateView.setText(new SimpleDateFormat("d.\u00a0M.", Locale.getDefault())
                    .format(new Date(year - 1900, monthOfYear, dayOfMonth)));
        }
    };

    @Override
    public final RbtProfile.TimeSettings buildTimeSettings(RbtProfile.TimeSettings timeSettings) {
        // The listeners have already written the dates and hours into the settings, so they are
        // returned unchanged.
        return timeSettings;
    }
}
