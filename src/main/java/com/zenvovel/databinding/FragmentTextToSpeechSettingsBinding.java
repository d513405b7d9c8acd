package com.zenvovel.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gardenex.tts.presentation.view.TtsSpeechRateSeekBar;

/**
 * Holds the root ConstraintLayout with its checkbox, speech-rate seek bar and spinner; getRoot
 * returns the layout passed first.
 */
public final class FragmentTextToSpeechSettingsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TtsSpeechRateSeekBar speechRateSeekBar;

    @NonNull
    public final Spinner spinner;

    /**
     * All four views must be non-null. They are stored once and never reassigned.
     */
    public FragmentTextToSpeechSettingsBinding(@NonNull ConstraintLayout layout, @NonNull CheckBox box,
                                               @NonNull TtsSpeechRateSeekBar sb, @NonNull Spinner sp) {
        rootLayout = layout;
        checkBox = box;
        speechRateSeekBar = sb;
        spinner = sp;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
