/*
 * Binds the fragment_text_to_speech_settings layout: a ConstraintLayout root holding a CheckBox, a
 * TtsSpeechRateSeekBar and a Spinner. inflate inflates without attaching, adds the root to the
 * parent only when asked, and passes the root to bind. bind finds the three children by id and
 * builds the binding from them, or throws NullPointerException naming the first id it cannot find.
 */
package com.zenvovel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvovel.R;

import com.gardenex.tts.presentation.view.TtsSpeechRateSeekBar;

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
     * Arguments map in order to rootLayout, checkBox, speechRateSeekBar and spinner.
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

    @NonNull
    public static FragmentTextToSpeechSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means the addView branch is never taken.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTextToSpeechSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        View root = inflater.inflate(R.layout.fragment_text_to_speech_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTextToSpeechSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order check_box, speech_rate_seek_bar, spinner, and id holds the one
        // that failed when the block is left early.
        missingId: {
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.speech_rate_seek_bar;
            TtsSpeechRateSeekBar speechRateSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (speechRateSeekBar == null) {
                break missingId;
            }

            id = R.id.spinner;
            Spinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            // The root must be the layout's ConstraintLayout, or the cast throws
            // ClassCastException.
            return new FragmentTextToSpeechSettingsBinding((ConstraintLayout) rootView, checkBox, speechRateSeekBar, spinner);
        }
        // The resource name gives the full "package:id/name" form, for example "Missing required
        // view with ID: <package>:id/spinner".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
