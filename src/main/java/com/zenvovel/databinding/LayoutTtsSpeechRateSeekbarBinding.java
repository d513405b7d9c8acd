package com.zenvovel.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.gardenex.tts.presentation.view.TtsSpeechRateSeekBar;

/**
 * The root is the TtsSpeechRateSeekBar, and getRoot returns it.
 */
public final class LayoutTtsSpeechRateSeekbarBinding implements ViewBinding {
    @NonNull
    public final TtsSpeechRateSeekBar rootView;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView rateLabel;

    /**
     * The arguments map in order to rootView, seekBar and rateLabel.
     */
    public LayoutTtsSpeechRateSeekbarBinding(@NonNull TtsSpeechRateSeekBar TtsSpeechRateSeekBar,
                                             @NonNull SeekBar seekBar, @NonNull TextView text) {
        this.rootView = TtsSpeechRateSeekBar;
        this.seekBar = seekBar;
        this.rateLabel = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
