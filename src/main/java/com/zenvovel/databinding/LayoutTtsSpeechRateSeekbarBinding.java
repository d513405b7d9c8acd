/*
 * Holds the SeekBar and the TextView that sit inside a TtsSpeechRateSeekBar, with the seek bar
 * itself as the root. Only bind is offered, so the layout must already be inflated into that view
 * before bind is called. bind finds both children by id and casts the root. It throws
 * NullPointerException naming the first id it cannot find.
 */
package com.zenvovel.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovel.R;

import com.gardenex.tts.presentation.view.TtsSpeechRateSeekBar;

public final class LayoutTtsSpeechRateSeekbarBinding implements ViewBinding {
    @NonNull
    public final TtsSpeechRateSeekBar rootView;

    @NonNull
    public final SeekBar ttsSpeechRateSeekbarInner;

    @NonNull
    public final TextView ttsSpeechRateSeekbarTextViewInner;

    /**
     * The arguments map in order to rootView, ttsSpeechRateSeekbarInner and ttsSpeechRateSeekbarTextViewInner.
     */
    public LayoutTtsSpeechRateSeekbarBinding(@NonNull TtsSpeechRateSeekBar TtsSpeechRateSeekBar,
                                             @NonNull SeekBar seekBar, @NonNull TextView text) {
        this.rootView = TtsSpeechRateSeekBar;
        this.ttsSpeechRateSeekbarInner = seekBar;
        this.ttsSpeechRateSeekbarTextViewInner = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The layout is a merge into the TtsSpeechRateSeekBar, so rootView is that view itself.
     */
    @NonNull
    public static LayoutTtsSpeechRateSeekbarBinding bind(@NonNull View rootView) {
        int id;
        // Looks up the SeekBar first, then the TextView; id records which lookup failed when the
        // block is left early.
        missingId: {
            id = R.id.tts_speech_rate_seekbar_inner;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tts_speech_rate_seekbar_text_view_inner;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a TtsSpeechRateSeekBar.
            return new LayoutTtsSpeechRateSeekbarBinding((TtsSpeechRateSeekBar) rootView, seekBar, text);
        }
        // The message uses the full resource name, for example
        // "<package>:id/tts_speech_rate_seekbar_inner".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
