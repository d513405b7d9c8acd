/*
 * Shows a compact reading-settings dialog with brightness, font family, font size steps, line
 * height and color profile controls, and reports each change straight to the host activity.
 * onAttach binds the host as the listener, onCreate copies the starting values from the arguments
 * bundle, and onCreateDialog builds the views, marks the current choices and only then attaches
 * change listeners. The brightness and savedBrightness fields are shared by the check box, the
 * seek bar and updateBrightness.
 */
package com.zenvovel.android.fbreader.preferences;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.zenvovel.android.fbreader.preferences.adapter.FontSpinnerAdapter;
import com.nex3z.togglebuttongroup.SingleSelectToggleGroup;
import com.gardenex.tts.presentation.adapter.OnItemSelectedListenerAdapter;
import com.gardenex.tts.presentation.adapter.OnSeekBarChangeListenerAdapter;

import java.util.ArrayList;

import org.zenvovel.reader.android.LabelToggle;
import org.zenvovel.reader.android.view.AndroidFontUtil;

/**
 * Quick reading-settings dialog. Every change is sent to the host at once through
 * simpleSettingsListener, not on close.
 */
public class SimpleSettingsFragment extends SettingsDialogFragment
{
    /**
     * No-op listener that fills simpleSettingsListener until onAttach assigns the host.
     */
    public static final OnSimpleSettingsListener EMPTY_LISTENER = new OnSimpleSettingsListener()
    {
        @Override
        public void onSetBrightness(int brightness)
        {
            // do nothing
        }

        @Override
        public void setFontFamily(String fontFamily)
        {
            // do nothing
        }

        @Override
        public void setLineHeight(int lineHeight)
        {
            // do nothing
        }

        @Override
        public void changeFontSize(int change)
        {
            // do nothing
        }

        @Override
        public void onSetColorProfile(String profile)
        {
            // do nothing
        }

        @Override
        public void onResetDefaults()
        {
            // do nothing
        }
    };

    /**
     * Callback target; onAttach replaces the no-op default with the host activity, and onDetach
     * sets it to null.
     */
    public OnSimpleSettingsListener simpleSettingsListener = EMPTY_LISTENER;

    public SeekBar brightnessSeekBar;
    public CheckBox brightnessCheckBox;

    /**
     * Current brightness; 0 is the state a checked brightnessCheckBox stands for, and values set
     * from the seek bar are clamped to 1..99.
     */
    public int brightness;
    /**
     * Remembers the last seek bar level while brightness is 0, so the check box can bring it back.
     */
    public int savedBrightness;
    
    public String fontFamily;
    public int lineHeight;
    public String colorProfile;

    /**
     * Callbacks the host activity must implement; each is called as soon as the matching control
     * changes.
     */
    public interface OnSimpleSettingsListener
    {
        void onSetBrightness(int brightness);
        void setFontFamily(String fontFamily);
        void setLineHeight(int lineHeight);
        /**
         * Receives a relative step, -1 or +1 from the buttons, not an absolute size.
         */
        void changeFontSize(int change);
        void onSetColorProfile(String colorProfile);
        void onResetDefaults();
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);

        // The host activity must implement the listener; any other context fails the attach with
        // IllegalArgumentException.
        if (context instanceof OnSimpleSettingsListener)
            simpleSettingsListener = (OnSimpleSettingsListener) context;
        else
            throw new IllegalArgumentException();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        
        // Without arguments the fields keep their defaults: brightness 0, line height 0, and null
        // font family and color profile, so no line height or color button starts checked.
        if (args == null)
            return;

        // Both fields start from the same value, so a nonzero starting brightness is also what the
        // check box restores.
        brightness = savedBrightness = args.getInt("brightness");
        fontFamily = args.getString("font_family");
        lineHeight = args.getInt("line_height");
        colorProfile = args.getString("color_profile");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());

        View contentView = inflater.inflate(R.layout.simple_settings_view, null);

        brightnessSeekBar = contentView.findViewById(R.id.brightnessSeekBar);
        brightnessCheckBox = contentView.findViewById(R.id.brightnessCheckBox);
        brightnessCheckBox.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Toggles between 0 and a remembered level. With brightness 40, a click sets 0 and
                // the next click restores savedBrightness 40. If savedBrightness is 0, 70 is used
                // instead. savedBrightness and the seek bar position are left unchanged.
                if (brightness > 0)
                    brightness = 0;
                else
                    brightness = (savedBrightness > 0) ? savedBrightness : 70;

                simpleSettingsListener.onSetBrightness(brightness);
                updateBrightness();
            }
        });

        // This is set before the change listener is attached, so the initial position does not
        // call simpleSettingsListener. A brightness of 0 still shows the bar at 70.
        brightnessSeekBar.setProgress((brightness > 0) ? brightness : 70);
        updateBrightness();

        brightnessSeekBar.setOnSeekBarChangeListener(new OnSeekBarChangeListenerAdapter()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
                // Clamps to 1..99 so the seek bar never produces 0, the value that means the check
                // box state: progress 0 becomes 1 and 100 becomes 99.
                int value = (progress <= 0) ? 1 : (progress < 100) ? progress : 99;

                // Updating savedBrightness too means a later check-box toggle returns to this
                // level. The change is sent whatever the value of fromUser.
                savedBrightness = brightness = value;

                simpleSettingsListener.onSetBrightness(value);
                updateBrightness();
            }
        });

        Spinner fontSpinner = contentView.findViewById(R.id.font_spinner);

        ArrayList<String> familiesList = AndroidFontUtil.getFamiliesList();
        FontSpinnerAdapter adapter = new FontSpinnerAdapter(getContext(), android.R.layout.simple_spinner_dropdown_item, familiesList);
        adapter.fontNames = familiesList;
        fontSpinner.setAdapter(adapter);
        // Preselects the font from the arguments by its position in the family list.
        fontSpinner.setSelection(((FontSpinnerAdapter) fontSpinner.getAdapter()).getPosition(fontFamily));
        fontSpinner.setOnItemSelectedListener(new OnItemSelectedListenerAdapter()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                // Passes the family name, not the position, to the host.
                String fontName = ((FontSpinnerAdapter) parent.getAdapter()).getItem(position);
                simpleSettingsListener.setFontFamily(fontName);
            }
        });

        ImageButton fontMinusButton = contentView.findViewById(R.id.fontMinusButton);
        ImageButton fontPlusButton = contentView.findViewById(R.id.fontPlusButton);

        fontMinusButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The fragment keeps no font size; the host applies each step.
                simpleSettingsListener.changeFontSize(-1);
            }
        });
        fontPlusButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                simpleSettingsListener.changeFontSize(1);
            }
        });

        // Only 120, 135 and 155 have buttons. Any other value leaves no button checked. This runs
        // before the group listener is set, so it does not call simpleSettingsListener.
        switch (lineHeight)
        {
            case 135:
                ((LabelToggle) contentView.findViewById(R.id.lineHeight135ToggleButton)).setChecked(true);
                break;
            case 155:
                ((LabelToggle) contentView.findViewById(R.id.lineHeight155ToggleButton)).setChecked(true);
                break;
            case 120:
                ((LabelToggle) contentView.findViewById(R.id.lineHeight120ToggleButton)).setChecked(true);
                break;
        }

        SingleSelectToggleGroup lineHeightGroup = contentView.findViewById(R.id.lineHeightToggleGroup);
        lineHeightGroup.setOnCheckedChangeListener(new SingleSelectToggleGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SingleSelectToggleGroup group, int checkedId) {
                // Maps the checked button back to the same three values used for the preselection
                // above.
                if (checkedId == R.id.lineHeight120ToggleButton)
                    simpleSettingsListener.setLineHeight(120);
                else if (checkedId == R.id.lineHeight135ToggleButton)
                    simpleSettingsListener.setLineHeight(135);
                else if (checkedId == R.id.lineHeight155ToggleButton)
                    simpleSettingsListener.setLineHeight(155);
            }
        });

        // A null profile becomes an empty string, because switching on a null String throws
        // NullPointerException; that value and any unknown name leave no color button checked.
        switch (colorProfile == null ? "" : colorProfile)
        {
            case "white":
                ((LabelToggle) contentView.findViewById(R.id.colorProfileWhiteToggleButton)).setChecked(true);
                break;
            case "cream":
                ((LabelToggle) contentView.findViewById(R.id.colorProfileCreamToggleButton)).setChecked(true);
                break;
            case "sepia":
                ((LabelToggle) contentView.findViewById(R.id.colorProfileSepiaToggleButton)).setChecked(true);
                break;
            case "black":
                ((LabelToggle) contentView.findViewById(R.id.colorProfileBlackToggleButton)).setChecked(true);
                break;
        }

        SingleSelectToggleGroup colorProfileGroup = contentView.findViewById(R.id.colorProfileToggleGroup);
        colorProfileGroup.setOnCheckedChangeListener(new SingleSelectToggleGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SingleSelectToggleGroup group, int checkedId) {
                // Uses the same four names as the preselection switch; the host receives the name
                // string.
                if (checkedId == R.id.colorProfileWhiteToggleButton)
                    simpleSettingsListener.onSetColorProfile("white");
                else if (checkedId == R.id.colorProfileCreamToggleButton)
                    simpleSettingsListener.onSetColorProfile("cream");
                else if (checkedId == R.id.colorProfileSepiaToggleButton)
                    simpleSettingsListener.onSetColorProfile("sepia");
                else if (checkedId == R.id.colorProfileBlackToggleButton)
                    simpleSettingsListener.onSetColorProfile("black");
            }
        });

        Button resetDefaultsButton = contentView.findViewById(R.id.resetDefaultsButton);
        resetDefaultsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog is dismissed before the host is told to reset, so the reset values
                // are never shown in these controls.
                dismiss();
                simpleSettingsListener.onResetDefaults();
            }
        });

        builder.setView(contentView);

        Dialog dialog = builder.create();
        // Clears the background dim so the page underneath stays undimmed while changes are
        // applied live.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        simpleSettingsListener = null;
    }

    /**
     * Checks the box exactly when brightness is 0. It runs after every brightness change and once
     * during dialog creation, so brightnessCheckBox must already be assigned.
     */
    public final void updateBrightness()
    {
        brightnessCheckBox.setChecked(brightness == 0);
    }
}
