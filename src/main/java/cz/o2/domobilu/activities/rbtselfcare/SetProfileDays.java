/*
 * Profile step that limits the melody to chosen weekdays as well as SetProfile's hour range. Seven
 * buttons share one listener, which flips the dayFlags entry given by the button's tag and swaps
 * the button's icon. On Next, buildTimeSettings turns the flags into a comma-separated list of W
 * codes. An empty selection is rejected with a toast, and a full week becomes null.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import cz.o2.active.entities.RbtProfile;
import cz.o2.domobilu.R;

import dagger.hilt.android.AndroidEntryPoint;

@AndroidEntryPoint
public class SetProfileDays extends Hilt_SetProfileDays {

    /**
     * All flags start false, so pressing Next before any tap shows the toast and stays on this
     * screen.
     */
    public final boolean[] dayFlags = new boolean[7];

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131624376);
        setupActionBar();

        super.bindTimeViews();

        View.OnClickListener dayListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button tag holds the 1-based day index
                int index = Integer.parseInt((String) view.getTag()) - 1;
                // The icon is chosen from the new state (!state), so each tap flips both the flag
                // and the drawable.
                boolean state = dayFlags[index];
                dayFlags[index] = !state;

                int icon = !state ? 2131231121
                        : 2131231120;
                ((Button) view).setCompoundDrawablesWithIntrinsicBounds(icon,
                        0, 0, 0);
            }
        };

        findViewById(R.id.btnMon).setOnClickListener(dayListener);
        findViewById(R.id.btnTue).setOnClickListener(dayListener);
        findViewById(R.id.btnWed).setOnClickListener(dayListener);
        findViewById(R.id.btnThu).setOnClickListener(dayListener);
        findViewById(R.id.btnFri).setOnClickListener(dayListener);
        findViewById(R.id.btnSat).setOnClickListener(dayListener);
        findViewById(R.id.btnSun).setOnClickListener(dayListener);
    }

    @Override
    public final RbtProfile.TimeSettings buildTimeSettings(RbtProfile.TimeSettings timeSettings) {
        if (timeSettings == null) {
            return null;
        }

        // The last flag maps to W1, the others to W2..W7
        timeSettings.weekdays = dayFlags[6] ? "W1" : "";
        // Example: with flags 0 and 6 set, weekdays starts as W1 and i=0 appends ",W2", giving
        // "W1,W2". A comma is added only when a code is already present.
        for (int i = 0; i < dayFlags.length - 1; i++) {
            if (dayFlags[i]) {
                if (timeSettings.weekdays.length() > 0) {
                    timeSettings.weekdays += ",";
                }
                timeSettings.weekdays += "W" + (i + 2);
            }
        }

        // No day selected gives an empty string. The toast is shown and null keeps the user here.
        if (timeSettings.weekdays.length() == 0) {
            Toast.makeText(this, 2132082905, Toast.LENGTH_SHORT)
                    .show();
            return null;
        }

        // With all seven flags set the result is exactly this string, because W1 comes first and
        // the loop appends W2..W7 in order. A full week therefore leaves weekdays null.
        if (timeSettings.weekdays.equals("W1,W2,W3,W4,W5,W6,W7")) {
            timeSettings.weekdays = null;
        }

        return timeSettings;
    }

}
