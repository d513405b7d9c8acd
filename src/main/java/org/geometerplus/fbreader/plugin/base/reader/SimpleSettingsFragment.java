/*
 * Shows a reading-settings dialog whose brightness checkbox, brightness slider, color-profile
 * toggles and reset button report each change straight to the host through
 * OnSimpleSettingsListener. newInstance stores magazine mode, brightness and color profile in the
 * arguments, and onCreate copies them into fields before onCreateDialog builds the view.
 * Brightness 0 is shown as the checkbox being checked, and mLastBrightness remembers the last
 * slider value so the checkbox can restore it. The host activity must implement the listener, and
 * onAttach enforces this. Until attach, a do-nothing listener absorbs calls; after detach the
 * listener is null.
 */
package org.geometerplus.fbreader.plugin.base.reader;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;
import com.gardenex.tts.presentation.adapter.OnSeekBarChangeListenerAdapter;

import org.zenvovel.reader.android.LabelToggle;

public class SimpleSettingsFragment extends DialogFragment {

    private static final String ARG_MAGAZINE_MODE = "magazine_mode";
    private static final String ARG_BRIGHTNESS = "brightness";
    private static final String ARG_COLOR_PROFILE = "color_profile";

    /**
     * Slider position and restored brightness used when no positive value is known.
     */
    private static final int DEFAULT_CUSTOM_BRIGHTNESS = 70;

    private OnSimpleSettingsListener mListener = DUMMY_LISTENER;

    private boolean mMagazineMode;
    private int mBrightness;
    /**
     * Last nonzero brightness, so toggling the checkbox off and on returns to it.
     */
    private int mLastBrightness;
    private String mColorProfile;
    private CheckBox mBrightnessCheckbox;
    private SeekBar mBrightnessBar;

    private View createDialogView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_settings, null);

        mBrightnessBar = view.findViewById(R.id.slider);
        initBrightness(view);

        initResetDefaults(view);

        // Magazine mode hides color profiles and the reset button
        if (mMagazineMode) {
            view.findViewById(R.id.color_profiles).setVisibility(View.GONE);
            view.findViewById(R.id.reset_defaults).setVisibility(View.GONE);
        } else {
            initColorProfiles(view);
        }

        return view;
    }

    private void initBrightness(View rootView) {
        mBrightnessCheckbox = rootView.findViewById(R.id.checkbox);
        mBrightnessCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: at 45, a click sets 0 and checks the box; a second click restores 45
                // from mLastBrightness, or 70 if that was never positive.
                if (mBrightness > 0) {
                    mBrightness = 0;
                } else if (mLastBrightness > 0) {
                    mBrightness = mLastBrightness;
                } else {
                    mBrightness = DEFAULT_CUSTOM_BRIGHTNESS;
                }
                mListener.onSetBrightness(mBrightness);

                updateBrightness();
            }
        });

        // There was no brightness set yet, so default is used
        mBrightnessBar.setProgress(mBrightness > 0 ? mBrightness : DEFAULT_CUSTOM_BRIGHTNESS);
        updateBrightness();

        // The listener is attached only after the initial setProgress, so filling in the slider
        // does not report a brightness change back to the host.
        mBrightnessBar.setOnSeekBarChangeListener(new OnSeekBarChangeListenerAdapter() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Custom brightness is kept within 1..99
                if (progress <= 0) {
                    progress = 1;
                }

                if (progress >= 100) {
                    progress = 99;
                }

                // Because the clamp keeps the value at least 1, any slider change unchecks the
                // checkbox and overwrites the remembered brightness.
                mLastBrightness = mBrightness = progress;

                mListener.onSetBrightness(mBrightness);

                updateBrightness();
            }
        });
    }

    private void initColorProfiles(View rootView) {
        // An unknown profile name leaves no toggle checked.
        switch (mColorProfile) {
            case "white":
                ((LabelToggle) rootView.findViewById(R.id.white_profile)).setChecked(true);
                break;
            case "cream":
                ((LabelToggle) rootView.findViewById(R.id.cream_profile)).setChecked(true);
                break;
            case "sepia":
                ((LabelToggle) rootView.findViewById(R.id.sepia_profile)).setChecked(true);
                break;
            case "black":
                ((LabelToggle) rootView.findViewById(R.id.black_profile)).setChecked(true);
                break;
        }

        ((SingleSelectToggleGroup) rootView.findViewById(R.id.color_profiles)).setOnCheckedChangeListener(
                new SingleSelectToggleGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SingleSelectToggleGroup group, int checkedId) {
                // A toggle id outside these four sends nothing to the listener.
                if (checkedId == R.id.white_profile) {
                    mListener.onSetColorProfile("white");
                } else if (checkedId == R.id.cream_profile) {
                    mListener.onSetColorProfile("cream");
                } else if (checkedId == R.id.sepia_profile) {
                    mListener.onSetColorProfile("sepia");
                } else if (checkedId == R.id.black_profile) {
                    mListener.onSetColorProfile("black");
                }
            }
        });
    }

    private void initResetDefaults(View rootView) {
        ((Button) rootView.findViewById(R.id.reset_defaults)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings are dismissed before defaults are reset
                dismiss();

                mListener.onResetDefaults();
            }
        });
    }

    public SimpleSettingsFragment() {
    }

    public static SimpleSettingsFragment newInstance(boolean magazineMode, int brightness, String colorProfile) {
        SimpleSettingsFragment fragment = new SimpleSettingsFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_MAGAZINE_MODE, magazineMode);
        args.putInt(ARG_BRIGHTNESS, brightness);
        args.putString(ARG_COLOR_PROFILE, colorProfile);
        fragment.setArguments(args);
        return fragment;
    }

    private void updateBrightness() {
        // The checkbox is checked exactly when brightness is 0, whether brightness changed from
        // the slider or the checkbox.
        mBrightnessCheckbox.setChecked(mBrightness == 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnSimpleSettingsListener) {
            mListener = (OnSimpleSettingsListener) context;
        } else {
            // The host activity must implement OnSimpleSettingsListener, otherwise attaching
            // fails.
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments the fields keep their Java defaults: false, 0 and null.
        if (arguments == null) {
            return;
        }
        mMagazineMode = getArguments().getBoolean(ARG_MAGAZINE_MODE);
        // Both fields start from the passed value, so an initial positive brightness is also what
        // the checkbox restores.
        mBrightness = mLastBrightness = getArguments().getInt(ARG_BRIGHTNESS);
        mColorProfile = getArguments().getString(ARG_COLOR_PROFILE);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View view = createDialogView();
        builder.setView(view);

        Dialog dialog = builder.create();
        // No dimming behind the dialog
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        return dialog;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the detached activity; onDismiss checks
        // for this null.
        mListener = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mListener != null) {
            mListener.onDismissSettings();
        }
    }

    public interface OnSimpleSettingsListener {
        void onSetBrightness(int brightness);
        void onSetColorProfile(String colorProfile);
        void onResetDefaults();
        void onDismissSettings();
    }

    /**
     * Placeholder listener that ignores every call, used until onAttach installs the real host.
     */
    private static OnSimpleSettingsListener DUMMY_LISTENER = new OnSimpleSettingsListener() {
        public void onSetBrightness(int brightness) {}
        public void onSetColorProfile(String colorProfile) {}
        public void onResetDefaults() {}
        public void onDismissSettings() {}
    };
}
