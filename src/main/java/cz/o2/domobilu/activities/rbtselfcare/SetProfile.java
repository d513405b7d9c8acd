/*
 * Abstract base for the profile steps, where the user limits when a ringback melody plays.
 * Subclasses set the layout, call bindTimeViews and implement buildTimeSettings. onCreate reads
 * the flow state from the intent. On Next, onOptionsItemSelected asks the subclass to validate
 * timeSettings. It then either sets the default melody through SetRbtTaskFragment, whose result
 * arrives in onSuccess, or starts the next step with the settings, melody and return target as
 * extras.
 */
package cz.o2.domobilu.activities.rbtselfcare;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cz.o2.active.clean.domain.repository.help.model.HelpPage;
import cz.o2.active.entities.Rbt;
import cz.o2.active.entities.RbtProfile;
import cz.o2.active.fragments.dialogs.DialogUtils;
import cz.o2.active.fragments.rbt.SetRbtTaskFragment;
import cz.o2.active.fragments.rbt.SetTimeDialogFragment;
import cz.o2.domobilu.R;
import cz.o2.domobilu.activities.BaseActivity;
import cz.o2.domobilu.activities.MyAccountActivity;
import cz.o2.domobilu.tools.AsyncTaskFragment;
import cz.o2.domobilu.tools.Tools;

public abstract class SetProfile extends BaseActivity implements
        AsyncTaskFragment.Callbacks {

    public TextView fromTimeView;
    public TextView toTimeView;

    /**
     * When the launching intent sets this, the activity finishes as soon as onCreate has read its
     * extras.
     */
    public boolean kill;
    public String groupId;
    public String msisdn;

    public String backTo;
    /**
     * When true, a successful default set also opens the group, contact or default screen. The
     * flag is forwarded to every later step.
     */
    public boolean openTarget;

    public Rbt melody;
    /**
     * Working settings, edited by the hour pickers and the subclass views. On Next they are
     * replaced by buildTimeSettings' result and sent on as the "timeSettings" extra.
     */
    public RbtProfile.TimeSettings timeSettings = new RbtProfile.TimeSettings();
    /**
     * onCreate overwrites this with the "refType" extra. On Next it decides whether the melody is
     * set directly or the user goes on to pick a contact or a group.
     */
    public RbtProfile.RefType refType = RbtProfile.RefType.DEFAULT;

    /**
     * Called on Next with the current settings. A null return keeps the user on this screen; any
     * other return becomes the new timeSettings.
     */
    public abstract RbtProfile.TimeSettings buildTimeSettings(
            RbtProfile.TimeSettings timeSettings);

    @NonNull
    @Override
    public final String getScreenName() {
        return "rbtselfcare";
    }

    @Override
    public final void navigateUp() {
        finish();
    }

    @Override
    public final HelpPage.Code getHelpCode() {
        return HelpPage.Code.RBT_SELF_CARE;
    }

    @Override
    public final void onConnectivityChanged() {
        if (!userManager.hasSession()) {
            Intent intent = new Intent(this, MyAccountActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        kill = intent.getBooleanExtra("kill", false);
        refType = (RbtProfile.RefType) intent
                .getSerializableExtra("refType");
        melody = intent.getParcelableExtra("melody");
        groupId = intent.getStringExtra("groupId");
        msisdn = intent.getStringExtra("msisdn");
        backTo = intent.getStringExtra("backTo");
        openTarget = intent.getBooleanExtra("openTarget", false);

        // finish() only schedules the close, so setupActionBar below still runs.
        if (kill) {
            finish();
        }

        setupActionBar();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(2131755044, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onSuccess(AsyncTaskFragment taskFragment, Object params) {
        // params is cast before the task type is checked, so every task that reports here must
        // deliver a Boolean.
        Boolean result = (Boolean) params;

        if (taskFragment instanceof SetRbtTaskFragment) {
            if (result) {
                // Uses the same target order as SetMelody.navigateUp without backTo: group detail,
                // else contact detail, else the default melody screen.
                if (openTarget) {
                    Intent intent;

                    if (groupId != null) {
                        intent = new Intent(this, GroupDetailActivity.class);
                        intent.putExtra("groupId", groupId);
                    } else if (msisdn != null) {
                        intent = new Intent(this, ContactDetailActivity.class);
                        intent.putExtra("msisdn", msisdn);
                    } else {
                        intent = new Intent(this, RbtDefaultActivity.class);
                    }

                    startActivity(intent);
                }

                // Finishes whether or not a target was opened. On failure the activity stays open
                // behind the error toast, so the user can try again.
                finish();
            } else {
                DialogUtils.showErrorToast(this,
                        ((SetRbtTaskFragment) taskFragment).errorResult);
            }
        }
    }

    @Override
    public final void onError(AsyncTaskFragment taskFragment, Object result) {
    }

    @Override
    public final void onProgress(AsyncTaskFragment taskFragment, Object[] progress) {
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_next:
                // A null result means the subclass rejected the input. Returning true consumes the
                // click and leaves timeSettings unchanged.
                RbtProfile.TimeSettings newSettings = buildTimeSettings(timeSettings);

                if (newSettings == null) {
                    return true;
                } else {
                    timeSettings = newSettings;
                }

                Intent intent = null;

                if (melody != null) {
                    switch (refType) {
                        // The default melody needs no further choice, so it is set right here. The
                        // method returns before the shared extras below are added.
                        case DEFAULT: {
                            Bundle args = new Bundle();
                            args.putParcelable("cz.o2.domobilu.MELODY", melody);
                            args.putParcelable("cz.o2.domobilu.TIME_SETTINGS", timeSettings);
                            SetRbtTaskFragment taskFragment = new SetRbtTaskFragment();
                            taskFragment.setArguments(args);
                            AsyncTaskFragment.setDefaultMessage(taskFragment,
                                    this);
                            // The result comes back through onSuccess.
                            taskFragment.show(getSupportFragmentManager(),
                                    "SetRbtTaskFragment");
                            return true;
                        }
                        case CONTACT:
                            intent = new Intent(this, SetRbtToContact.class);
                            break;
                        case GROUP:
                            intent = new Intent(this, SetRbtToGroup.class);
                            break;
                    }

                    // The melody is carried into SetRbtToContact or SetRbtToGroup together with
                    // the extras added below.
                    intent.putExtra("melody", melody);
                } else {
                    // With no melody chosen yet, the next step is picking one. groupId and msisdn
                    // let SetMelody decide where Up leads.
                    intent = new Intent(this, SetMelody.class);
                    intent.putExtra("groupId", groupId);
                    intent.putExtra("msisdn", msisdn);
                }

                // Every launched step receives these, so the time window, the return target and
                // openTarget carry forward through the flow.
                intent.putExtra("timeSettings", timeSettings);
                intent.putExtra("backTo", backTo);
                intent.putExtra("openTarget", openTarget);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Looks up btnTimeFrom and btnTimeTo in the current layout, so subclasses must call it after
     * setContentView. Each container opens an hour picker that writes back through
     * fromTimeListener or toTimeListener.
     */
    public void bindTimeViews() {
        ViewGroup fromTimeContainer = (ViewGroup) findViewById(R.id.btnTimeFrom);
        fromTimeView = (TextView) fromTimeContainer
                .findViewById(2131428610);
        fromTimeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int hour = timeSettings.fromTime;
                Bundle args = new Bundle();
                args.putInt("cz.o2.domobilu.KEY_HOUR", hour);
                args.putBoolean("cz.o2.domobilu.KEY_SHIFTED", false);
                SetTimeDialogFragment dialog = new SetTimeDialogFragment();
                dialog.setArguments(args);
                dialog.valueChangeListener = fromTimeListener;
                dialog.show(getSupportFragmentManager(), "Time From Picker");
            }
        });

        ViewGroup toTimeContainer = (ViewGroup) findViewById(R.id.btnTimeTo);
        toTimeView = (TextView) toTimeContainer
                .findViewById(2131428611);
        toTimeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The end hour is stored one lower than it is shown. A stored toTime of 17 opens
                // the picker at 18 with the shifted flag set, and toTimeListener subtracts the 1
                // again.
                int hour = timeSettings.toTime + 1;
                Bundle args = new Bundle();
                args.putInt("cz.o2.domobilu.KEY_HOUR", hour);
                args.putBoolean("cz.o2.domobilu.KEY_SHIFTED", true);
                SetTimeDialogFragment dialog = new SetTimeDialogFragment();
                dialog.setArguments(args);
                dialog.valueChangeListener = toTimeListener;
                dialog.show(getSupportFragmentManager(), "Time To Picker");
            }
        });
    }

    public final NumberPicker.OnValueChangeListener fromTimeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // The start hour is stored exactly as picked, with no shift.
            timeSettings.fromTime = newVal;
            fromTimeView.setText(Tools.formatHour(newVal));
        }
    };

    public final NumberPicker.OnValueChangeListener toTimeListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Undoes the +1 from bindTimeViews: picking 18 stores 17 but displays 18.
            timeSettings.toTime = newVal - 1;
            toTimeView.setText(Tools.formatHour(newVal));
        }
    };

}
